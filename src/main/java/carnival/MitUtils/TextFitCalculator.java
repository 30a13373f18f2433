/*
 * Size probe for AutoResizeTextView. It sets the view's text paint to a candidate font size,
 * measures the text into the view's shared text rectangle, and returns -1 when that rectangle fits
 * inside availableSpace and 1 when it does not. A single-line view measures one line's font
 * spacing and width. Other views lay the text out in a StaticLayout at the view's width limit and
 * line spacing.
 */
package carnival.MitUtils;

import android.annotation.TargetApi;
import android.graphics.RectF;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;

import exito.photo.frame.glass.StickUtils.AutoResizeTextView;

public class TextFitCalculator implements AutoResizeTextView.SizeChecker {
    public final AutoResizeTextView textView;

    public TextFitCalculator(AutoResizeTextView autoResizeTextView) {
        this.textView=autoResizeTextView;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public int fitTextSize(int fontSize, RectF availableSpace) {
        // This changes the view's shared paint, so the paint keeps the last size probed.
        AutoResizeTextView.getTextPaint(textView).setTextSize(fontSize);

        String text = textView.getText().toString();
        boolean singleline = textView.getMaxLines() == 1;
        if (singleline) {
            AutoResizeTextView.getTextRect(textView).bottom = AutoResizeTextView.getTextPaint(textView).getFontSpacing();
            AutoResizeTextView.getTextRect(textView).right = AutoResizeTextView.getTextPaint(textView).measureText(text);
        } else {
            StaticLayout layout = new StaticLayout(text, AutoResizeTextView.getTextPaint(textView), AutoResizeTextView.getWidthLimit(textView),
                    Layout.Alignment.ALIGN_NORMAL, AutoResizeTextView.getSpacingMult(textView), AutoResizeTextView.getSpacingAdd(textView), true);

            // A maxLines of -1 means no cap; going over a real cap counts as too big before height
            // is checked.
            if (textView.getMaxLines() != -1 && layout.getLineCount() > textView.getMaxLines()) {
                return 1;
            }

            AutoResizeTextView.getTextRect(textView).bottom = layout.getHeight();
            // Width is the widest line, e.g. line widths 80.5 and 120.7 give 120 after truncation
            // to int.
            int maxWidth = -1;
            for (int i = 0; i < layout.getLineCount(); i++) {
                if (maxWidth < layout.getLineWidth(i)) {
                    maxWidth = (int) layout.getLineWidth(i);
                }
            }
            AutoResizeTextView.getTextRect(textView).right = maxWidth;
        }

        AutoResizeTextView.getTextRect(textView).offsetTo(0, 0);
        if (availableSpace.contains(AutoResizeTextView.getTextRect(textView))) {
            // fits in the available space
            return -1;
        }
        // else, too big
        return 1;
    }
}
