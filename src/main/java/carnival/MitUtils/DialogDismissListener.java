/*
 * A dialog button handler for the add-text screen that dismisses the dialog whichever button was
 * pressed.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.AddtextActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final AddtextActivity activity;

    public DialogDismissListener(AddtextActivity addtextActivity) {
        this.activity = addtextActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
