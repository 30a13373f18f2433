/*
 * Wraps a snack bar action: a click first hides the SnackBarView, handing hide a
 * SnackBarActionWrapper built from this listener and the clicked view, so the wrapped listener
 * stays reachable.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.widget.SnackBarView;

public class SnackBarClickListener implements View.OnClickListener {
    public final View.OnClickListener listener;
    public final SnackBarView view;

    public SnackBarClickListener(SnackBarView view, View.OnClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    public void onClick(View view) {
        SnackBarView.hide(this.view, new SnackBarActionWrapper(this, view));
    }
}
