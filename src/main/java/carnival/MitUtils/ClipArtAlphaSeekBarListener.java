package carnival.MitUtils;

import android.widget.SeekBar;

/**
 * Reaches the clip art through the edit listener. Seek progress becomes the background drawable's
 * alpha.
 */
public class ClipArtAlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipArtEditClickListener clipArt;
    public ClipArtAlphaSeekBarListener(ClipArtEditClickListener view) {
        clipArt = view;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int v, boolean b) {
        clipArt.clipArt.imageAlpha = v;
        // Drawable.setAlpha expects 0–255, so the seek bar range must stay within that.
        clipArt.clipArt.imageView.getBackground().setAlpha(clipArt.clipArt.imageAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
