package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Gets only the touch-down events of a clip art's or a shape's drag listener, and takes them. */
public class ClipArtGestureListener extends GestureDetector.SimpleOnGestureListener {

    public ClipArtGestureListener(View.OnTouchListener dragListener) {
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }
}
