/*
 * Fits the text by a binary search over whole pixel sizes, from 12 up to the largest size set. A
 * SizeChecker decides whether a size fits: a negative result means it fits. The search runs again
 * after setTextSize, a size change or a text change, and only once the view has room inside its
 * padding. The static getters give the checker this view's paint copy, rectangle, width limit and
 * line spacing.
 */
package exito.photo.frame.glass.StickUtils;

import android.content.Context;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

import carnival.MitUtils.TextFitCalculator;

/**
 * A text view whose text size is the largest, up to the size set, that lets the text fit the
 * view; it is worked out again when the text or the view's size changes.
 */
public class AutoResizeTextView extends TextView {
    /**
     * Contract taken from the search: a negative return means fontSize fits availableSpace, and
     * anything else means it is too big.
     */
    public interface SizeChecker {
        int fitTextSize(int fontSize, RectF availableSpace);
    }

    /**
     * The floor: if even 12 px does not fit, 12 px is still used.
     */
    private static final int MIN_TEXT_SIZE = 12;
    private final RectF textRect = new RectF();
    private final RectF availableSpace = new RectF();
    private final SizeChecker sizeChecker;
    /**
     * A fresh copy of the view's paint is made on each fit, for the checker to measure with.
     */
    private TextPaint textPaint;
    private int widthLimit;
    /**
     * The upper bound of the search, in pixels.
     */
    private float maxTextSize;

    public AutoResizeTextView(Context context) {
        super(context);
        // Until setTextSize is called, the size inherited from TextView is the upper bound.
        this.maxTextSize = getTextSize();
        this.sizeChecker = new TextFitCalculator(this);
    }

    @Override
    public void setTextSize(int unit, float size) {
        // Converts to pixels; for example, 20 sp at a scaled density of 2 gives 40. Only the upper
        // bound is set here, so an unlaid view keeps its size until onSizeChanged.
        this.maxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        adjustTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adjustTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        adjustTextSize();
    }

    private void adjustTextSize() {
        // TextView's constructor sets the text before this view's fields exist.
        if (this.sizeChecker == null) {
            return;
        }
        // Kept in a field because the checker reads it through getWidthLimit.
        this.widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        int heightLimit = getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom();
        // Before layout the width or height is zero or less, so the text size is left unchanged.
        if (this.widthLimit <= 0 || heightLimit <= 0) {
            return;
        }
        this.textPaint = new TextPaint(getPaint());
        this.availableSpace.set(0, 0, this.widthLimit, heightLimit);
        // With maxTextSize below 12, high starts below low, the loop never runs, and 12 is used.
        int low = MIN_TEXT_SIZE, high = (int) this.maxTextSize, best = MIN_TEXT_SIZE;
        while (low <= high) {
            // The unsigned shift halves the sum without risking a negative result from overflow.
            int middle = (low + high) >>> 1;
            // Example with limits 12 and 40: 26 fits, 33 does not, 29 fits, 31 does not, 30 fits,
            // so 30 is the result.
            if (this.sizeChecker.fitTextSize(middle, this.availableSpace) < 0) {
                best = middle;
                low = middle + 1;
            } else {
                high = middle - 1;
            }
        }
        // The superclass setter is used because this class's override would overwrite maxTextSize
        // with the result and start the search again.
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, best);
    }

    public static TextPaint getTextPaint(AutoResizeTextView view) {
        return view.textPaint;
    }

    public static RectF getTextRect(AutoResizeTextView view) {
        return view.textRect;
    }

    public static int getWidthLimit(AutoResizeTextView view) {
        return view.widthLimit;
    }

    public static float getSpacingMult(AutoResizeTextView view) {
        return view.getLineSpacingMultiplier();
    }

    public static float getSpacingAdd(AutoResizeTextView view) {
        return view.getLineSpacingExtra();
    }
}
