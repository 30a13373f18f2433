package carnival.MitUtils;

/** Gets only the shape's touch-down events from ShapeDragTouchListener, and takes them. */
public class ShapeGestureListener extends ClipArtGestureListener {

    public ShapeGestureListener(ShapeDragTouchListener dragListener) {
        super(dragListener);
    }
}
