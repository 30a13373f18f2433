/*
 * Rotates a ShapeView's layout by the angle the finger sweeps around the shape's centre. Raw
 * screen positions are converted to the parent's coordinates. The down event stores the start
 * rotation, the centre and the start vector on the ShapeView, and each move adds the swept angle
 * to the start rotation.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.ShapeUtils.ShapeView;

/**
 * ShapeRotateTouchListener
 *
 * Purpose: Implements rotation gestures for shape overlays. The listener
 * calculates the rotation angle from the touch coordinates around the
 * shape's center and updates the view.
 */
public class ShapeRotateTouchListener implements View.OnTouchListener {

    public final ShapeView shapeView;

    public ShapeRotateTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (!shapeView.locked) {
            shapeView.layoutParams = (RelativeLayout.LayoutParams) shapeView.shapeLayout.getLayoutParams();
            shapeView.parentLayout = (RelativeLayout) shapeView.getParent();

            int[] layoutLocation = new int[2];
            shapeView.parentLayout.getLocationOnScreen(layoutLocation);

            int x = ((int) event.getRawX()) - layoutLocation[0];
            int y = ((int) event.getRawY()) - layoutLocation[1];

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    shapeView.shapeLayout.invalidate();
                    shapeView.startRotation = shapeView.shapeLayout.getRotation();
                    shapeView.centerX = shapeView.layoutParams.leftMargin + (shapeView.getWidth() / 2);
                    shapeView.centerY = shapeView.layoutParams.topMargin + (shapeView.getHeight() / 2);
                    shapeView.touchX = x - shapeView.centerX;
                    // The y difference is flipped so the vector uses upward-positive axes,
                    // matching the standard angles atan2 returns.
                    shapeView.touchY = shapeView.centerY - y;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Angle between the touch-down vector and the current one, in whole degrees
                    int degrees = (int) (Math.toDegrees(Math.atan2(shapeView.touchY, shapeView.touchX)) - Math.toDegrees(Math.atan2(shapeView.centerY - y, x - shapeView.centerX)));
                    // Example: a start vector pointing right (0°) and a finger directly below the
                    // centre (-90°) give 90, a quarter turn clockwise as setRotation measures it.
                    if (degrees < 0) {
                        degrees += 360;
                    }
                    // The modulo keeps the result below 360, so a start of 350 plus 20 gives 10.
                    shapeView.shapeLayout.setRotation((shapeView.startRotation + degrees) % 360.0f);
                    break;
            }
        }
        return true;
    }
}
