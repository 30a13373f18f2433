/*
 * Moves, resizes and rotates a sticker, depending on which child view the touch lands on, told
 * apart by its tag. The "DraggableViewGroup" view drags the sticker by raw screen deltas. The
 * "iv_scale" handle grows or shrinks the sticker and turns its rotation toward the finger. State
 * for both gestures is kept on the StickerView through its static accessors, so ACTION_DOWN must
 * come before the ACTION_MOVE events that read it. Every touch first shows the control items and
 * is then consumed.
 */
package carnival.MitUtils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import exito.photo.frame.glass.StickUtils.StickerView;

public class StickerViewTouchListener implements View.OnTouchListener {

    public final StickerView stickerView;

    public StickerViewTouchListener(StickerView stickerView) {
        this.stickerView = stickerView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This runs for every event before the tag check, so any touch on either view shows the
        // controls.
        stickerView.setControlItemsVisible();
        // equals is called on the tag, so each view this listener is attached to needs a non-null
        // tag.
        if (view.getTag().equals("DraggableViewGroup")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Raw screen coordinates are used because the sticker moves during the drag;
                    // coordinates relative to the view would shift with it.
                    StickerView.setLastDragX(stickerView, event.getRawX());
                    StickerView.setLastDragY(stickerView, event.getRawY());
                    stickerView.performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The delta is taken since the previous event, and the last point then
                    // advances. For example, a last raw X of 300 and a current one of 312 move the
                    // sticker 12 px right.
                    float dx = event.getRawX() - StickerView.getLastDragX(stickerView);
                    float dy = event.getRawY() - StickerView.getLastDragY(stickerView);
                    stickerView.setX(stickerView.getX() + dx);
                    stickerView.setY(stickerView.getY() + dy);
                    StickerView.setLastDragX(stickerView, event.getRawX());
                    StickerView.setLastDragY(stickerView, event.getRawY());
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        } else if (view.getTag().equals("iv_scale")) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    StickerView.setDownX(stickerView, stickerView.getX());
                    StickerView.setDownY(stickerView, stickerView.getY());
                    StickerView.setLastTouchX(stickerView, event.getRawX());
                    StickerView.setLastTouchY(stickerView, event.getRawY());
                    // On down, CurrentX and CurrentY hold the layout width and height. On each
                    // move they are overwritten with raw touch coordinates.
                    StickerView.setCurrentX(stickerView, stickerView.getLayoutParams().width);
                    StickerView.setCurrentY(stickerView, stickerView.getLayoutParams().height);
                    StickerView.setAnchorX(stickerView, event.getRawX());
                    StickerView.setAnchorY(stickerView, event.getRawY());
                    // The center is put in screen terms as the sticker position, plus the parent
                    // position, plus half the size, so it can be compared with raw touch points.
                    StickerView.setCenterX(stickerView, stickerView.getX() + ((View) stickerView.getParent()).getX() + stickerView.getWidth() / 2f);
                    int statusBarHeight = 0;
                    // The status bar height is looked up by resource name and added to Y only,
                    // because raw Y includes the status bar. It stays 0 when the resource is not
                    // found.
                    int resourceId = stickerView.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        statusBarHeight = stickerView.getResources().getDimensionPixelSize(resourceId);
                    }
                    StickerView.setCenterY(stickerView, (double) (stickerView.getY() + ((View) stickerView.getParent()).getY()) + statusBarHeight + stickerView.getHeight() / 2f);
                    break;
                case MotionEvent.ACTION_MOVE:
                    StickerView.setCurrentX(stickerView, event.getRawX());
                    StickerView.setCurrentY(stickerView, event.getRawY());
                    // moveDirection is the angle of this step. angle is its difference from the
                    // direction from the center to the last touch, so a value near 0 or 180
                    // degrees means the step runs along that line.
                    double moveDirection = Math.atan2(event.getRawY() - StickerView.getLastTouchY(stickerView),
                            event.getRawX() - StickerView.getLastTouchX(stickerView));
                    double angle = Math.abs(moveDirection - Math.atan2(StickerView.getLastTouchY(stickerView) - StickerView.getCenterY(stickerView),
                            StickerView.getLastTouchX(stickerView) - StickerView.getCenterX(stickerView)));

                    double deg = angle * 180 / Math.PI;

                    // The distance from the center before and after the step decides the change:
                    // moving farther grows the sticker, moving closer shrinks it.
                    double lastDistance = StickerView.getDistance(stickerView, (float) StickerView.getCenterX(stickerView), (float) StickerView.getCenterY(stickerView), StickerView.getLastTouchX(stickerView), StickerView.getLastTouchY(stickerView));
                    double currentDistance = StickerView.getDistance(stickerView, (float) StickerView.getCenterX(stickerView), (float) StickerView.getCenterY(stickerView), event.getRawX(), event.getRawY());
                    StickerView.dpToPx(100f, stickerView.getContext());


                    // grow or shrink only when the drag runs roughly toward or away from the center
                    if (currentDistance > lastDistance && (deg < 25 || Math.abs(deg - 180) < 25)) {
                        // The step is the larger of the X and Y movements, rounded. For example, a
                        // move of 7.4 px across and 3 px down adds 7 to both width and height, so
                        // both sides change by the same amount.
                        double step = Math.max(Math.abs(event.getRawX() - StickerView.getLastTouchX(stickerView)), Math.abs(event.getRawY() - StickerView.getLastTouchY(stickerView)));
                        step = Math.round(step);
                        ViewGroup.LayoutParams params = stickerView.getLayoutParams();
                        params.width += step;
                        params = stickerView.getLayoutParams();
                        params.height += step;
                        stickerView.setResized(true);
                    } else if (lastDistance > currentDistance && (deg < 25 || Math.abs(deg - 180) < 25) && stickerView.getLayoutParams().width > 200 && stickerView.getLayoutParams().height > 200) {
                        double step = Math.max(Math.abs(event.getRawX() - StickerView.getLastTouchX(stickerView)), Math.abs(event.getRawY() - StickerView.getLastTouchY(stickerView)));
                        step = Math.round(step);
                        ViewGroup.LayoutParams params = stickerView.getLayoutParams();
                        params.width -= step;
                        params = stickerView.getLayoutParams();
                        params.height -= step;
                    }

                    // The rotation follows the finger's angle around the center minus 45 degrees.
                    // For example, a finger straight to the right of the center gives 0 - 45 =
                    // -45.
                    double touchAngle = Math.atan2(event.getRawY() - StickerView.getCenterY(stickerView), event.getRawX() - StickerView.getCenterX(stickerView)) * 180 / Math.PI;
                    stickerView.setRotation((float) touchAngle - 45);

                    stickerView.onTransformed();
                    // Anchor goes back to the position stored on ACTION_DOWN. The last touch
                    // advances to this event, so the next move is measured from here.
                    StickerView.setAnchorX(stickerView, StickerView.getDownX(stickerView));
                    StickerView.setAnchorY(stickerView, StickerView.getDownY(stickerView));
                    StickerView.setLastTouchX(stickerView, event.getRawX());
                    StickerView.setLastTouchY(stickerView, event.getRawY());

                    stickerView.postInvalidate();
                    // The layout params were edited in place, so requestLayout is what applies the
                    // new width and height.
                    stickerView.requestLayout();
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
        }
        // Returning true keeps the move events coming after ACTION_DOWN, for both the drag and the
        // scale handle.
        return true;
    }
}
