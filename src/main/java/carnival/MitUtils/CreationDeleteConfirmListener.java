/*
 * Click handler for a delete confirmation dialog in the creation viewer: it records the dialog
 * choice through CreationActivity, deletes the current photo through CreationViewActivity, then
 * dismisses the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.CreationActivity;
import exito.photo.frame.glass.activity.CreationViewActivity;

public class CreationDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final CreationViewActivity activity;

    public CreationDeleteConfirmListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Deletes the current item before dismissing. The button index which is ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
        // Runs before the deletion, so the choice is recorded even if deleting the photo throws.
        CreationActivity.rememberDeleteChoice(this.activity, dialog);
        CreationViewActivity.runDeleteCurrentPhoto(this.activity);
        dialog.dismiss();
    }
}
