/*
 * Dialog button handler for CreationActivity that dismisses the dialog, whatever button index it
 * gets, and leaves the activity as it is.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.CreationActivity;

public class CreationCancelListener implements DialogInterface.OnClickListener {
    public final CreationActivity activity;

    public CreationCancelListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
