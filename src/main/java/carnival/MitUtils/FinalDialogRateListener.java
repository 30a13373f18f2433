/*
 * Dialog button handler that passes the activity's actionTarget and the code "3" to its
 * dialogHelper, then dismisses the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.FinalActivity;

public class FinalDialogRateListener implements DialogInterface.OnClickListener {

    public final FinalActivity activity;

    public FinalDialogRateListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.dialogHelper.handle(activity.actionTarget, "3");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even when handle throws, so the dialog always closes.
        dialog.dismiss();
    }
}
