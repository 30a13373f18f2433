/*
 * Dialog button handler for the final screen whose onClick closes the dialog and does nothing
 * else, ignoring which button triggered it.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.FinalActivity;

public class FinalDialogDismissListener implements DialogInterface.OnClickListener {

    public final FinalActivity activity;

    public FinalDialogDismissListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
