/*
 * Confirm handler of CreationActivity's delete dialog. It hands the dialog to the activity's
 * static rememberDeleteChoice first, then calls runDeleteSelected, and dismisses the dialog last.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.CreationActivity;

public class CreationDeleteListener implements DialogInterface.OnClickListener {
    public final CreationActivity activity;

    public CreationDeleteListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletion runs before the dialog is dismissed.
        CreationActivity.rememberDeleteChoice(this.activity, dialog);
        CreationActivity.runDeleteSelected(this.activity);
        dialog.dismiss();
    }
}
