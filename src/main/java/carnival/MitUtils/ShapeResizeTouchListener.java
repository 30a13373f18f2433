/*
 * Resizes a ShapeView's layout symmetrically about its centre. The down event records the raw
 * touch point, start size and start margins on the ShapeView, and each move projects the finger's
 * displacement onto the shape's rotated axes. Each axis grows by twice its projected distance
 * while its margin shifts back by that distance, so the centre stays in place.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.ShapeUtils.ShapeView;

/**
 * ShapeResizeTouchListener
 *
 * Purpose: Implements resize gestures for shape overlays by updating the
 * shape's LayoutParams, taking its rotation into account.
 */
public class ShapeResizeTouchListener implements View.OnTouchListener {

    public final ShapeView shapeView;

    public ShapeResizeTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
    }

    @SuppressLint({"NewApi"})
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Ignore touches while the shape is locked
        if (!shapeView.locked) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();

            // Refreshes the params cached on the ShapeView from the layout before either case uses
            // them.
            shapeView.layoutParams = (RelativeLayout.LayoutParams) shapeView.shapeLayout.getLayoutParams();

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    shapeView.shapeLayout.invalidate();
                    shapeView.touchX = x;
                    shapeView.touchY = y;
                    shapeView.startWidth = shapeView.shapeLayout.getWidth();
                    shapeView.startHeight = shapeView.shapeLayout.getHeight();

                    int[] location = new int[2];
                    shapeView.shapeLayout.getLocationOnScreen(location);
                    shapeView.startLeftMargin = shapeView.layoutParams.leftMargin;
                    shapeView.startTopMargin = shapeView.layoutParams.topMargin;
                    break;

                case MotionEvent.ACTION_MOVE:
                    float degrees = (float) Math.toDegrees(Math.atan2(y - shapeView.touchY, x - shapeView.touchX));
                    if (degrees < 0.0f) {
                        degrees += 360.0f;
                    }

                    // Project the drag onto the shape's rotated axes
                    int dx = x - shapeView.touchX;
                    int dy = y - shapeView.touchY;
                    // Example: with rotation 90 and a drag 50 px to the right, the angle is 0 - 90
                    // = -90, giving projectedX 0 and projectedY -50. The height then shrinks by
                    // 100 and the top margin grows by 50.
                    int projectedX = (int) ((Math.cos(Math.toRadians(degrees - shapeView.shapeLayout.getRotation())) * Math.sqrt((dx * dx) + (dy * dy))));
                    int projectedY = (int) ((Math.sin(Math.toRadians(degrees - shapeView.shapeLayout.getRotation())) * Math.sqrt((dx * dx) + (dy * dy))));

                    int widthWithModifications = (projectedX * 2) + shapeView.startWidth;
                    int heightWithModifications = (projectedY * 2) + shapeView.startHeight;

                    // An axis whose new size is 250 or less keeps its old size and margin. With
                    // rotation 0 and a 50 px drag right from width 300, the width becomes 400 and
                    // the left margin drops by 50.
                    if (widthWithModifications > 250) {
                        shapeView.layoutParams.width = widthWithModifications;
                        shapeView.layoutParams.leftMargin = shapeView.startLeftMargin - projectedX;
                    }
                    if (heightWithModifications > 250) {
                        shapeView.layoutParams.height = heightWithModifications;
                        shapeView.layoutParams.topMargin = shapeView.startTopMargin - projectedY;
                    }
                    shapeView.shapeLayout.setLayoutParams(shapeView.layoutParams);
                    // Triggers the layout's long-click handling on every move step.
                    shapeView.shapeLayout.performLongClick();
                    break;
            }
        }
        return true;
    }
}
