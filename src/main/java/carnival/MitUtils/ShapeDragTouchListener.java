/*
 * Moves a ShapeView's layout across its RelativeLayout parent by rewriting the margins in the
 * LayoutParams cached on the ShapeView. The down event stores the finger's offset from the shape's
 * margins, and each move subtracts that offset from the raw finger position to get the new
 * margins. touchX, touchY and layoutParams live on the ShapeView and are also written, with other
 * meanings, by the resize and rotate listeners, so each gesture depends on its own down event to
 * reset them.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.ShapeUtils.ShapeView;

/**
 * ShapeDragTouchListener
 *
 * Purpose: Provides drag interaction for shape views on the canvas. Touch-down
 * events are also fed to a GestureDetector backed by ShapeGestureListener.
 */
public class ShapeDragTouchListener implements View.OnTouchListener {

    public final ShapeView shapeView;
    public final GestureDetector gestureDetector;

    public ShapeDragTouchListener(ShapeView shapeView) {
        this.shapeView = shapeView;
        gestureDetector = new GestureDetector(this.shapeView.context, new ShapeGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs on every event, even while the shape is locked.
        shapeView.refreshControls();

        // Ignore input while the shape is locked
        if (!shapeView.locked) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    shapeView.shapeLayout.invalidate();
                    gestureDetector.onTouchEvent(event);

                    shapeView.shapeLayout.bringToFront();
                    shapeView.shapeLayout.performClick();

                    // Example: raw x 300 with left margin 100 stores 200, and a later move to raw
                    // x 350 sets the left margin to 150.
                    shapeView.touchX = (int) (event.getRawX() - shapeView.layoutParams.leftMargin);
                    shapeView.touchY = (int) (event.getRawY() - shapeView.layoutParams.topMargin);
                    break;

                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();

                    shapeView.parentLayout = (RelativeLayout) shapeView.getParent();

                    // Keep at least a third of the shape inside the parent
                    if ((x - shapeView.touchX) > -(shapeView.shapeLayout.getWidth() * 2 / 3) &&
                            (x - shapeView.touchX) < (shapeView.parentLayout.getWidth() - (shapeView.shapeLayout.getWidth() / 3))) {
                        // Example: for a 300-wide shape in a 1000-wide parent, the new left margin
                        // must lie strictly between -200 and 900, otherwise the old margin stays.
                        // Each axis is checked on its own.
                        shapeView.layoutParams.leftMargin = x - shapeView.touchX;
                    }
                    if ((y - shapeView.touchY) > -(shapeView.shapeLayout.getHeight() * 2 / 3) &&
                            (y - shapeView.touchY) < (shapeView.parentLayout.getHeight() - (shapeView.shapeLayout.getHeight() / 3))) {
                        shapeView.layoutParams.topMargin = y - shapeView.touchY;
                    }
                    shapeView.layoutParams.rightMargin = shapeView.context.getResources().getInteger(R.integer.layout_group_margin);
                    shapeView.layoutParams.bottomMargin = shapeView.context.getResources().getInteger(R.integer.layout_group_margin);

                    shapeView.shapeLayout.setLayoutParams(shapeView.layoutParams);
                    break;
            }
        }
        // Returning true consumes the down event, so this view keeps receiving the moves of the
        // same gesture.
        return true;
    }
}
