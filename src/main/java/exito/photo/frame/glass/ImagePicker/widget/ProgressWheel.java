/*
 * Draws a quarter-circle arc that moves 8 degrees on each frame. It keeps scheduling itself for
 * the next animation frame while visible. The current angle is saved and restored through
 * WheelSavedState, so the arc keeps its position across a configuration change.
 */
package exito.photo.frame.glass.ImagePicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import carnival.MitUtils.WheelSavedStateCreator;

/**
 * The picker's loading indicator: an arc that turns while the view is shown.
 */
public class ProgressWheel extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float angle;

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#4CAF50"));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 4 dp, turned into pixels by the screen density.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth();
        // The arc is inset by the full stroke width on every side, so the stroke, which is centred
        // on the arc's path, stays inside the view.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, angle, 90, false, paint);
        // The angle wraps at 360; for example, 356 + 8 = 364, which becomes 4.
        angle = (angle + 8) % 360;
        // The loop stops once the view is no longer visible.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        WheelSavedState state = new WheelSavedState(super.onSaveInstanceState());
        state.angle = angle;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state is the one onSaveInstanceState returned.
        WheelSavedState wheelState = (WheelSavedState) state;
        super.onRestoreInstanceState(wheelState.getSuperState());
        angle = wheelState.angle;
    }

    /**
     * Keeps the arc's angle across a configuration change.
     */
    public static class WheelSavedState extends BaseSavedState {
        public static final Parcelable.Creator<WheelSavedState> CREATOR = new WheelSavedStateCreator();
        public float angle;

        public WheelSavedState(Parcelable superState) {
            super(superState);
        }

        public WheelSavedState(Parcel source, ClassLoader loader) {
            super(source, loader);
            // The angle is read after the superclass fields, in the same order writeToParcel
            // writes it.
            angle = source.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(angle);
        }
    }
}
