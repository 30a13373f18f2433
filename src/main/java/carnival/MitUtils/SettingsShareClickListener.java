/*
 * Click listener that passes the settings activity's settingsActivity field to
 * AppNavigator.shareApp on every click.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.SettingsActivity;

public class SettingsShareClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public SettingsShareClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.shareApp(activity.settingsActivity);
    }
}
