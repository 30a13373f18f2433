/*
 * Swaps a clip art's editing handles for its opacity panel when the edit button is clicked, unless
 * the clip art is locked.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.StickUtils.ClipArt;

public class ClipArtEditClickListener implements View.OnClickListener {
    public final ClipArt clipArt;
    public ClipArtEditClickListener(ClipArt view) {
        this.clipArt = view;
    }

    @Override
    public void onClick(View v) {
        if(!clipArt.locked) {
            clipArt.toolsPanel.setVisibility(View.GONE);
            clipArt.rotateHandle.setVisibility(View.GONE);
            clipArt.scaleHandle.setVisibility(View.GONE);
            clipArt.removeHandle.setVisibility(View.GONE);
            clipArt.opacityPanel.setVisibility(View.VISIBLE);
            // A new listener is attached on every click and replaces the earlier one on the seek
            // bar. It reads this object's clipArt reference.
            clipArt.opacitySeekBar.setOnSeekBarChangeListener(new ClipArtAlphaSeekBarListener(this));
        }
    }
}
