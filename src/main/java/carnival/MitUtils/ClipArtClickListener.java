package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.EditActivity;

public class ClipArtClickListener implements View.OnClickListener {
    public final EditActivity activity;

    public ClipArtClickListener(EditActivity activity) {
        this.activity = activity;
    }

    /** A tapped sticker or text is not a photo: shape and effect no longer apply, and selections clear. */
    @Override
    public void onClick(View view) {
        this.activity.imageSelected = false;
        EditActivity.refreshOverlaysFor(this.activity);
    }
}
