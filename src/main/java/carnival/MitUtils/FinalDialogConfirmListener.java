/*
 * Dialog button handler that runs the final screen's confirmAction and then dismisses the dialog,
 * so confirmAction runs while the dialog is still showing.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.FinalActivity;

public class FinalDialogConfirmListener implements DialogInterface.OnClickListener {

    public final FinalActivity activity;

    public FinalDialogConfirmListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.confirmAction();
        dialog.dismiss();
    }
}
