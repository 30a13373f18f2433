package exito.photo.frame.glass.MitUtils;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that draws its text underlined, as a link.
 */
public class UnderlineTextView extends AppCompatTextView {
    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPaintFlags(getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
