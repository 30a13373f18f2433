/*
 * RelativeLayout that forces a square shape: onMeasure passes the width spec for both dimensions,
 * so the height follows the width the parent offers. The three constructors only forward to
 * RelativeLayout so the view can be built from code or from XML.
 */
package exito.photo.frame.glass.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SquareLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    // Uses the width spec for both dimensions so the layout stays square
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
