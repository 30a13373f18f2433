/*
 * Dialog button handler on the edit screen that only dismisses the dialog and changes no edit
 * state.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.EditActivity;

public class EditDismissListener implements DialogInterface.OnClickListener {
    public final EditActivity activity;

    public EditDismissListener(EditActivity activity) {
        this.activity = activity;
    }


    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
