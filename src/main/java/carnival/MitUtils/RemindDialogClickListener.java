/*
 * Handles a dialog button click by recording the current time the first time it is clicked, and
 * then dismissing the dialog.
 */
package carnival.MitUtils;

import android.content.DialogInterface;

import exito.photo.frame.glass.activity.SplashActivity;

public final class RemindDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // A last-ad time of 0 counts as unset. Only then is the time saved under date_first_launch
        // with is_remind_me_later set, so later clicks keep the first time.
        if (SplashActivity.getLastAdTime() == 0) {
            SplashActivity.setLastAdTime(System.currentTimeMillis());
            PrefsManager.getInstance().putLong("date_first_launch", SplashActivity.getLastAdTime());
            PrefsManager.getInstance().putBoolean("is_remind_me_later", true);
        }
        dialog.dismiss();
    }
}
