package carnival.MitUtils;

import android.view.View;

/**
 * Runs the message bar's action once the bar is hidden.
 */
public class SnackBarActionWrapper implements Runnable {
    public final SnackBarClickListener clickListener;
    public final View view;

    public SnackBarActionWrapper(SnackBarClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void run() {
        clickListener.listener.onClick(view);
    }
}
