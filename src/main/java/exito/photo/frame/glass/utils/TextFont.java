/*
 * A text view that, when built with XML attributes, replaces its typeface with a rounded bold font
 * loaded from the app's assets; each constructor runs the parent setup first and then this font
 * step.
 */
package exito.photo.frame.glass.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import exito.photo.frame.glass.R;

public class TextFont extends AppCompatTextView {

    public TextFont(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(attrs);
    }

    private void applyCustomFont(AttributeSet attrs) {
        // Only views built with attributes get the asset font; the one-argument constructor passes
        // null, so it keeps the default typeface.
        if (attrs != null) {

            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.MyMainTextView);
            // The font file is read from assets again for every view constructed.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Typo_Round_Bold_Demo.otf"));
            array.recycle();
        }
    }

    public TextFont(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(attrs);
    }

    public TextFont(Context context) {
        super(context);
        applyCustomFont(null);
    }
}
