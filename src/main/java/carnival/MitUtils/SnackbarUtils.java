/*
 * Shows a snackbar anchored to the activity's R.id.content view with recoloured message text,
 * either long and white or short and cyan.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import exito.photo.frame.glass.R;

/**
 * SnackbarUtils
 *
 * Purpose: Shows snackbar messages with white or cyan text over the app
 * content.
 */
public class SnackbarUtils {

    public static void showWhiteSnackbar(Activity activity, String message) {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.content), message, Snackbar.LENGTH_LONG);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            // Any exception while finding the anchor, building or showing the snackbar is printed
            // and the message is dropped, so callers get no sign of failure.
            e.printStackTrace();
        }
    }

    public static void showCyanSnackbar(Activity activity, String message) {
        try {
            // Same steps as showWhiteSnackbar, except for the shorter duration and the cyan text.
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.content), message, Snackbar.LENGTH_SHORT);
            TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.CYAN);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
