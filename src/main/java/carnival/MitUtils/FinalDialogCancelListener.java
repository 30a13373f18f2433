/*
 * Dialog button handler for the final screen that dismisses the dialog on click, whichever button
 * was pressed, and performs no other action.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.FinalActivity;

public class FinalDialogCancelListener implements DialogInterface.OnClickListener {

    public final FinalActivity activity;

    public FinalDialogCancelListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
