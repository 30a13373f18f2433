/*
 * Keeps two rectangles in view coordinates: the photo's box, set from its corner points by
 * setBounds, and the crop window. It dims the part of the box outside the window and lets touch
 * edit the window. setOptions has to come before any call that reads the options: resetCropWindow
 * (reached from setBounds while the window is empty), onDraw and a resize drag. A press picks
 * which edges a drag holds. Each move then either shifts the window or passes the finger's step to
 * resizeWindow, whose anchor, room and start helpers work one axis at a time. The listener is
 * called on every move and on release, so it has to be set before touches arrive.
 */
package exito.photo.frame.glass.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws the crop window over the photo and lets a drag move it, or resize it from an edge or a
 * corner, always inside the photo's bounds and at the fixed aspect ratio when one is set.
 */
public class CropOverlayView extends View {
    /**
     * inProgress is true for each move step and false on up or cancel; a press alone sends
     * nothing.
     */
    public interface ChangeListener {
        void onChange(boolean inProgress);
    }

    /**
     * Photo box clamped to the view; the outer limit for every move and resize, and the area
     * onDraw dims around the window.
     */
    private final RectF bounds = new RectF();

    /**
     * Owned by this view; the getter hands out a copy, so callers change it only through
     * setCropWindowRect.
     */
    private final RectF cropWindowRect = new RectF();

    private final Paint borderPaint = new Paint();

    private final Paint guidelinePaint = new Paint();

    private final Paint backgroundPaint = new Paint();

    /**
     * How close a press must be to an edge to grab it, and how far outside the window a press may
     * land and still start a drag.
     */
    private final float touchRadius;

    /**
     * Smallest side a resize allows; with a fixed ratio only the width is held to it, and the
     * height follows from the ratio.
     */
    private final float minSize;

    private CropImageOptions options;

    private ChangeListener listener;

    /**
     * The edges a drag moves: -1 the left/top one, 1 the right/bottom one, 0 none; both 0 moves the
     * whole window.
     */
    private int handleX;

    /**
     * Same convention as handleX, for the top (-1) and bottom (1) edges.
     */
    private int handleY;

    /**
     * Position of the previous handled event; each move applies only the step since then, not the
     * distance from the press.
     */
    private float lastX;

    private float lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // At density 2 the touch radius is 48 px, the minimum side 84 px and the border 6 px.
        float density = getResources().getDisplayMetrics().density;
        this.touchRadius = 24 * density;
        this.minSize = 42 * density;
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(3 * density);
        this.borderPaint.setColor(0xAAFFFFFF);
        this.guidelinePaint.setStrokeWidth(density);
        this.guidelinePaint.setColor(0xAAFFFFFF);
        this.backgroundPaint.setColor(0xB0000000);
    }

    public void setOptions(CropImageOptions options) {
        this.options = options;
    }

    public CropImageOptions getOptions() {
        return this.options;
    }

    public void setChangeListener(ChangeListener listener) {
        this.listener = listener;
    }

    public RectF getCropWindowRect() {
        return new RectF(this.cropWindowRect);
    }

    /**
     * Neither clamps the rectangle to the bounds nor redraws; the caller must follow with
     * invalidate if the change should show.
     */
    public void setCropWindowRect(RectF rect) {
        this.cropWindowRect.set(rect);
    }

    /**
     * points are the photo's four corners in view coordinates; the bounds are their box, kept
     * inside the view. An empty window is reset.
     */
    public void setBounds(float[] points, int viewWidth, int viewHeight) {
        // Starting from the extremes lets the first corner set all four sides; points must hold at
        // least eight floats as x,y pairs.
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int i = 0; i < 8; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        // Corners spanning x from -10 to 500 in a 480-wide view give a box from 0 to 480.
        this.bounds.set(Math.max(0, left), Math.max(0, top), Math.min(viewWidth, right), Math.min(viewHeight, bottom));
        // Only an empty window is replaced, so a window already in place survives new bounds
        // unchanged.
        if (this.cropWindowRect.isEmpty()) {
            resetCropWindow();
        }
    }

    /**
     * The biggest window of the aspect ratio that fits the photo, centred on it.
     */
    public void resetCropWindow() {
        float width = this.bounds.width(), height = this.bounds.height();
        if (this.options.fixAspectRatio) {
            // The cast keeps the division fractional; with 4:3 in 400x200 bounds the width becomes
            // min(400, 266.7) = 266.7 and the height 200.
            float ratio = (float) this.options.aspectRatioX / this.options.aspectRatioY;
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        this.cropWindowRect.set(this.bounds.centerX() - width / 2, this.bounds.centerY() - height / 2, this.bounds.centerX() + width / 2, this.bounds.centerY() + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF r = this.cropWindowRect;
        // The top and bottom strips span the full box width, while the side strips cover only the
        // window's height, so no area is darkened twice.
        canvas.drawRect(this.bounds.left, this.bounds.top, this.bounds.right, r.top, this.backgroundPaint);
        canvas.drawRect(this.bounds.left, r.bottom, this.bounds.right, this.bounds.bottom, this.backgroundPaint);
        canvas.drawRect(this.bounds.left, r.top, r.left, r.bottom, this.backgroundPaint);
        canvas.drawRect(r.right, r.top, this.bounds.right, r.bottom, this.backgroundPaint);
        if (this.options.guidelines == CropImageView.Guidelines.ON) {
            // Two lines per axis at one and two thirds: a window 300 wide starting at 0 gets
            // vertical lines at 100 and 200.
            for (int i = 1; i < 3; i++) {
                float x = r.left + r.width() * i / 3, y = r.top + r.height() * i / 3;
                canvas.drawLine(x, r.top, x, r.bottom, this.guidelinePaint);
                canvas.drawLine(r.left, y, r.right, y, this.guidelinePaint);
            }
        }
        // Drawn last so the border lies over the guideline ends.
        canvas.drawRect(r, this.borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        RectF r = this.cropWindowRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a press away from the window leaves the gesture to other
                // views, and Android then sends this view no more events of it.
                if (x < r.left - this.touchRadius || x > r.right + this.touchRadius || y < r.top - this.touchRadius || y > r.bottom + this.touchRadius) {
                    return false;
                }
                // The left edge is tested first, so in a window narrower than two radii a press
                // near both sides grabs the left one; a press away from both edges gives 0.
                this.handleX = Math.abs(x - r.left) < this.touchRadius ? -1 : Math.abs(x - r.right) < this.touchRadius ? 1 : 0;
                this.handleY = Math.abs(y - r.top) < this.touchRadius ? -1 : Math.abs(y - r.bottom) < this.touchRadius ? 1 : 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.handleX == 0 && this.handleY == 0) {
                    // The step is clamped between the gaps to each side of the box: with the
                    // window's right at 470, the box's right at 480 and a 25 px step right, dx is
                    // 10.
                    float dx = Math.max(this.bounds.left - r.left, Math.min(this.bounds.right - r.right, x - this.lastX));
                    float dy = Math.max(this.bounds.top - r.top, Math.min(this.bounds.bottom - r.bottom, y - this.lastY));
                    r.offset(dx, dy);
                } else {
                    resizeWindow(x - this.lastX, y - this.lastY);
                }
                invalidate();
                this.listener.onChange(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                this.listener.onChange(false);
                break;
            default:
                // Other actions leave lastX and lastY as they were.
                return true;
        }
        // Also set on the press, so the first move measures from the press point.
        this.lastX = x;
        this.lastY = y;
        return true;
    }

    /**
     * The dragged edges move while the opposite ones stay; along an axis with no dragged edge the
     * window stays centred.
     */
    private void resizeWindow(float dx, float dy) {
        RectF r = this.cropWindowRect;
        float anchorX = anchor(this.handleX, r.left, r.right), anchorY = anchor(this.handleY, r.top, r.bottom);
        // The handle's sign turns the step into growth: dragging the left edge (-1) left by 10 (dx
        // -10) adds 10 to the width.
        float width = r.width() + this.handleX * dx, height = r.height() + this.handleY * dy;
        float maxWidth = room(this.handleX, anchorX, this.bounds.left, this.bounds.right);
        float maxHeight = room(this.handleY, anchorY, this.bounds.top, this.bounds.bottom);
        if (this.options.fixAspectRatio) {
            float ratio = (float) this.options.aspectRatioX / this.options.aspectRatioY;
            // A top or bottom drag derives the width from the height; a corner drag keeps the
            // larger of the two, so either finger direction grows the window; a side drag keeps
            // the width from dx.
            if (this.handleX == 0) {
                width = height * ratio;
            } else if (this.handleY != 0) {
                width = Math.max(width, height * ratio);
            }
            // The cap is the smaller of the horizontal room and the vertical room times the ratio,
            // so the derived height also fits: ratio 1.5, maxWidth 300 and maxHeight 150 cap the
            // width at 225. minSize is applied last and wins if the room is smaller.
            width = Math.max(this.minSize, Math.min(width, Math.min(maxWidth, maxHeight * ratio)));
            height = width / ratio;
        } else {
            // Without a ratio each axis is clamped on its own.
            width = Math.max(this.minSize, Math.min(width, maxWidth));
            height = Math.max(this.minSize, Math.min(height, maxHeight));
        }
        float left = start(this.handleX, anchorX, width), top = start(this.handleY, anchorY, height);
        r.set(left, top, left + width, top + height);
    }

    private static float anchor(int handle, float low, float high) {
        // The fixed side is opposite the dragged edge; with no dragged edge the fixed point is the
        // centre.
        return handle > 0 ? low : handle < 0 ? high : (low + high) / 2;
    }

    private static float room(int handle, float anchor, float low, float high) {
        // With no dragged edge the window grows both ways from its centre, so it gets twice the
        // smaller gap to the box.
        return handle > 0 ? high - anchor : handle < 0 ? anchor - low : 2 * Math.min(anchor - low, high - anchor);
    }

    private static float start(int handle, float anchor, float size) {
        // Lays the new size out from the anchor: rightward or downward for 1, the other way for
        // -1, centred for 0.
        return handle > 0 ? anchor : handle < 0 ? anchor - size : anchor - size / 2;
    }
}
