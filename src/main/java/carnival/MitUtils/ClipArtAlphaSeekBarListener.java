/*
 * Feeds the opacity seek bar's position into the clip art being edited, which it reaches through
 * the ClipArtEditClickListener that created it.
 */
package carnival.MitUtils;

import android.widget.SeekBar;

public class ClipArtAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipArtEditClickListener editListener;
    public ClipArtAlphaSeekBarListener(ClipArtEditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is stored as imageAlpha and then applied to the image view's background
        // drawable, whose setAlpha takes 0 to 255.
        editListener.clipArt.imageAlpha = progress;
        editListener.clipArt.imageView.getBackground().setAlpha(editListener.clipArt.imageAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
