/*
 * Uses ClipArtClickListener's click handling unchanged and is built on an EditActivity.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.activity.EditActivity;

public class TextClickListener extends ClipArtClickListener {

    public TextClickListener(EditActivity activity) {
        super(activity);
    }
}
