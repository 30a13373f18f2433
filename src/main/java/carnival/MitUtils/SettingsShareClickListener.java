package carnival.MitUtils;

import android.content.Context;
import android.view.View;

import exito.photo.frame.glass.activity.SettingsActivity;

public class SettingsShareClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public SettingsShareClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }

    /**
     * The activity's settingsActivity field is cast to Context, so it must be a Context at runtime
     * or a ClassCastException is thrown.
     */
    @Override
    public void onClick(View v) {
        AppNavigator.shareApp((Context) activity.settingsActivity);
    }
}
