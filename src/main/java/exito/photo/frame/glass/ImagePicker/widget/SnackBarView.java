package exito.photo.frame.glass.ImagePicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import carnival.MitUtils.SnackBarClickListener;
import exito.photo.frame.glass.R;

/**
 * The picker's message bar: a message with one action, shown at the bottom of the screen.
 */
public class SnackBarView extends LinearLayout {
    public TextView messageView;
    public Button actionButton;

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.imagepicker_snackbar, this);
        messageView = findViewById(R.id.text_snackbar);
        actionButton = findViewById(R.id.button_snackbar_action);
        setVisibility(GONE);
    }

    /**
     * The action hides the bar before it runs.
     */
    public void show(int textResId, View.OnClickListener listener) {
        messageView.setText(textResId);
        actionButton.setOnClickListener(new SnackBarClickListener(this, listener));
        setVisibility(VISIBLE);
    }

    public static void hide(SnackBarView view, Runnable afterHide) {
        view.setVisibility(GONE);
        afterHide.run();
    }
}
