package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;

/** Gets only the clip art's touch-down events from ClipArtDragTouchListener, and takes them. */
public class ClipArtGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ClipArtDragTouchListener dragListener;

    public ClipArtGestureListener(ClipArtDragTouchListener dragListener) {
        this.dragListener = dragListener;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}
