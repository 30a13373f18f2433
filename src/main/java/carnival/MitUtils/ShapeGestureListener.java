package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gets only the shape's touch-down events from ShapeDragTouchListener, and takes them. */
public class ShapeGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ShapeDragTouchListener dragListener;

    public ShapeGestureListener(ShapeDragTouchListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}
