/*
 * Dialog button handler created with a CreationViewActivity, which it keeps as a field. Its tap
 * leaves the activity's state untouched.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.CreationViewActivity;

public class CreationViewCancelListener implements DialogInterface.OnClickListener {
    public final CreationViewActivity activity;

    public CreationViewCancelListener(CreationViewActivity activity) {
        this.activity = activity;
    }
    /**
     * Only dismisses the dialog. The button index is ignored.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
