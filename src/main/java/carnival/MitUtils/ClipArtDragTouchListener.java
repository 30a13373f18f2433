/*
 * Touch listener that drags a clip art view around its parent RelativeLayout by rewriting the left
 * and top margins of its layout params. A down event stores, in the clip art's xDelta and yDelta,
 * the offset between the finger's raw screen position and the current margins. Each later move
 * subtracts that offset, so the view follows the finger without jumping. Every event is consumed.
 */
package carnival.MitUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.StickUtils.ClipArt;

public class ClipArtDragTouchListener implements View.OnTouchListener {
    public final ClipArt clipArt;
    public final GestureDetector gestureDetector;
    public ClipArtDragTouchListener(ClipArt clipArt) {
        this.clipArt=clipArt;
        // The gesture detector only ever receives down events, which the down branch below feeds
        // to it.
        this.gestureDetector = new GestureDetector(this.clipArt.context, new ClipArtGestureListener(this));
    }
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // updateControls runs before the lock check, so it is called on every event even while the
        // clip art is locked.
        this.clipArt.updateControls();
        if (!this.clipArt.locked) {
            // Every action other than down and move, including up, cancel and pointer events, only
            // refreshes the controls.
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    int x_cord = (int) event.getRawX();
                    int y_cord = (int) event.getRawY();
                    this.clipArt.parentLayout = (RelativeLayout) this.clipArt.getParent();
                    // keep at least a third of the view inside the parent
                    if (x_cord - this.clipArt.xDelta > (-(this.clipArt.mainLayout.getWidth() * 2)) / 3) {
                        // Example: a view 300 px wide in a parent 1080 px wide may take a left
                        // margin strictly between -200 and 980. A move outside that range keeps
                        // the old margin, so that axis stops while the other axis can still move.
                        if (x_cord - this.clipArt.xDelta < this.clipArt.parentLayout.getWidth() - this.clipArt.mainLayout.getWidth() / 3) {
                            this.clipArt.layoutParams.leftMargin = x_cord - this.clipArt.xDelta;
                        }
                    }
                    if (y_cord - this.clipArt.yDelta > (-(this.clipArt.mainLayout.getHeight() * 2)) / 3) {
                        if (y_cord - this.clipArt.yDelta < this.clipArt.parentLayout.getHeight() - this.clipArt.mainLayout.getHeight() / 3) {
                            this.clipArt.layoutParams.topMargin = y_cord - this.clipArt.yDelta;
                        }
                    }
                    this.clipArt.layoutParams.rightMargin = this.clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.clipArt.layoutParams.bottomMargin = this.clipArt.context.getResources().getInteger(R.integer.layout_group_margin);
                    this.clipArt.mainLayout.setLayoutParams(this.clipArt.layoutParams);
                }
            } else {
                this.clipArt.mainLayout.invalidate();
                this.gestureDetector.onTouchEvent(event);
                this.clipArt.mainLayout.bringToFront();
                this.clipArt.mainLayout.performClick();
                // Offset kept for later moves, e.g. raw x 500 with left margin 120 gives xDelta
                // 380, and a move to raw x 540 then sets the margin to 160.
                this.clipArt.xDelta = (int) (event.getRawX() - this.clipArt.layoutParams.leftMargin);
                this.clipArt.yDelta = (int) (event.getRawY() - this.clipArt.layoutParams.topMargin);
            }
        }
        return true;
    }
}
