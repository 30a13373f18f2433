/*
 * Click listener that finishes the bound settings activity directly rather than going through
 * onBackPressed.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.SettingsActivity;

public class SettingsBackClickListener implements View.OnClickListener {
    public  final SettingsActivity activity;
    public SettingsBackClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
