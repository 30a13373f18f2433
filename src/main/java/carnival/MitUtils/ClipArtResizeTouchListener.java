/*
 * Touch listener on a clip art's resize handle that scales the view around its centre by changing
 * layout width, height and margins. On down it stores the raw touch point in xDelta and yDelta,
 * plus the starting size and margins. Each move projects the finger's travel onto the view's
 * rotated axes and applies the result. A locked clip art consumes events without change.
 */
package carnival.MitUtils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import exito.photo.frame.glass.StickUtils.ClipArt;

public class ClipArtResizeTouchListener implements View.OnTouchListener {

    public final ClipArt clipArt;

    public ClipArtResizeTouchListener(ClipArt clipArt) {
        this.clipArt = clipArt;
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (clipArt.locked) {
            return true;
        }
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Re-read on every event so the size and margins edited below belong to the params the
        // view currently holds.
        clipArt.layoutParams = (RelativeLayout.LayoutParams) clipArt.mainLayout.getLayoutParams();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clipArt.mainLayout.invalidate();
                clipArt.xDelta = (int) event.getRawX();
                clipArt.yDelta = (int) event.getRawY();
                clipArt.startWidth = clipArt.mainLayout.getWidth();
                clipArt.startHeight = clipArt.mainLayout.getHeight();
                int[] location = new int[2];
                clipArt.mainLayout.getLocationOnScreen(location);
                clipArt.startLeftMargin = clipArt.layoutParams.leftMargin;
                clipArt.startTopMargin = clipArt.layoutParams.topMargin;
                break;

            case MotionEvent.ACTION_MOVE:
                double angr = Math.atan2(rawY - clipArt.yDelta, rawX - clipArt.xDelta);
                float angl = (float) Math.toDegrees(angr);
                if (angl < 0) {
                    angl += 360;
                }

                int xDiff = rawX - clipArt.xDelta;
                int yDiff = rawY - clipArt.yDelta;
                int yDiffSquared = yDiff * yDiff;

                // Subtracting getRotation from the drag angle turns screen motion into the view's
                // own x and y. Example: at rotation 0, a drag 30 px right and 0 down gives dx 30
                // and dy 0.
                int dx = (int) (Math.sqrt(xDiff * xDiff + yDiffSquared) * Math.cos(Math.toRadians(angl - clipArt.mainLayout.getRotation())));
                int dy = (int) (Math.sqrt(xDiff * xDiff + yDiffSquared) * Math.sin(Math.toRadians(angl - clipArt.mainLayout.getRotation())));

                // Width grows by twice dx while the left margin moves back by dx, keeping the
                // centre fixed. For example, start width 200 with dx 30 gives 260. Widths of 160
                // or less and heights of 150 or less are not applied.
                int neww = dx * 2 + clipArt.startWidth;
                int newh = dy * 2 + clipArt.startHeight;

                if (neww > 160) {
                    clipArt.layoutParams.width = neww;
                    clipArt.layoutParams.leftMargin = clipArt.startLeftMargin - dx;
                }

                if (newh > 150) {
                    clipArt.layoutParams.height = newh;
                    clipArt.layoutParams.topMargin = clipArt.startTopMargin -
                            dy;
                }
                clipArt.mainLayout.setLayoutParams(clipArt.layoutParams);
                clipArt.mainLayout.performLongClick();
                break;
        }
        return true;
    }
}
