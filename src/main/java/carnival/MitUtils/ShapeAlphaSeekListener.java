/*
 * Seek bar listener, attached by ShapeEditClickListener, that turns the bar's progress into the
 * shape's opacity and passes it to setShapeProgressValue.
 */
package carnival.MitUtils;

import android.widget.SeekBar;

public class ShapeAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ShapeEditClickListener parent;

    public ShapeAlphaSeekListener(ShapeEditClickListener shapeEditClickListener) {
        this.parent = shapeEditClickListener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        parent.shapeView.opacity = progress;
        // Drawable alpha runs from 0 to 255, so the bar's maximum decides how opaque the
        // background can get.
        parent.shapeView.shapeBackgroundView.getBackground().setAlpha(parent.shapeView.opacity);
        parent.shapeView.setShapeProgressValue(parent.shapeView.opacity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
