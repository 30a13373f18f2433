package carnival.MitUtils;

import exito.photo.frame.glass.activity.EditActivity;

/** A tapped text, like a tapped sticker, is not a photo. */
public class TextClickListener extends ClipArtClickListener {

    public TextClickListener(EditActivity activity) {
        super(activity);
    }
}
