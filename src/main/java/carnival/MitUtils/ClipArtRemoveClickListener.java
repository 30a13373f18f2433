/*
 * Removes a clip art from its RelativeLayout parent on click, unless the clip art is locked.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.StickUtils.ClipArt;

public class ClipArtRemoveClickListener implements View.OnClickListener {
    public final ClipArt clipArt;

    public ClipArtRemoveClickListener(ClipArt view) {
        this.clipArt = view;
    }

    @Override
    public void onClick(View v) {
        if (!clipArt.locked) {
            clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
            // The parent is clicked first, so its click handler runs before the clip art's base
            // view is removed.
            clipArt.parentLayout.performClick();
            clipArt.parentLayout.removeView(clipArt.baseView);
        }
    }
}
