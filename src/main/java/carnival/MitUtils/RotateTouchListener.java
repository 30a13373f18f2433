/*
 * Rotates a clip art with its rotate handle by comparing the finger's angle around the clip art's
 * center with that angle at touch-down. ACTION_DOWN stores the start rotation, center and start
 * vector on the ClipArt, and ACTION_MOVE reads them back, so a down must come before the moves. A
 * locked clip art does not rotate, but its touches are still consumed.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.StickUtils.ClipArt;

public class RotateTouchListener implements View.OnTouchListener {
    public final ClipArt clipArt;

    public RotateTouchListener(ClipArt view) {
        clipArt = view;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!clipArt.locked) {
            clipArt.baseLayoutParams = (RelativeLayout.LayoutParams) clipArt.baseView.getLayoutParams();
            clipArt.parentLayout = (RelativeLayout) clipArt.getParent();
            int[] viewLocation = new int[2];
            clipArt.parentLayout.getLocationOnScreen(viewLocation);
            // Raw screen coordinates minus the parent's screen position put the touch in the
            // parent's space, the same space as the layout margins used for the center.
            int touchX = ((int) event.getRawX()) - viewLocation[0];
            int touchY = ((int) event.getRawY()) - viewLocation[1];
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    clipArt.baseView.invalidate();
                    clipArt.startRotation = clipArt.baseView.getRotation();
                    // For example, a leftMargin of 100 and a width of 200 give a centerX of 200.
                    clipArt.centerX = clipArt.baseLayoutParams.leftMargin
                            + clipArt.getWidth() / 2;
                    clipArt.centerY = clipArt.baseLayoutParams.topMargin
                            + clipArt.getHeight() / 2;
                    clipArt.startVectorX = touchX - clipArt.centerX;
                    // Y is taken as center minus touch, so a touch above the center gives a
                    // positive Y, as in standard math axes.
                    clipArt.startVectorY = clipArt.centerY
                            - touchY;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // angle between the vector at touch-down and the current touch vector
                    int angle = (int) (Math.toDegrees(Math.atan2(clipArt.startVectorY, clipArt.startVectorX)) - Math
                            .toDegrees(Math.atan2(clipArt.centerY
                                    - touchY, touchX
                                    - clipArt.centerX)));
                    // For example, a start vector at 10 degrees and a current one at 350 give
                    // -340, which is lifted to 20. A clockwise drag gives a positive angle, which
                    // setRotation also treats as clockwise.
                    if (angle < 0)
                        angle += 360;
                    // The turn is added to the rotation at touch-down and wrapped with % 360; for
                    // example, an angle of 30 and a start rotation of 350 give 20.
                    clipArt.baseView.setRotation((angle + clipArt.startRotation) % 360);
                    break;
                }
            }
        }
        // Returning true for every event keeps the move events coming after ACTION_DOWN.
        return true;
    }
}
