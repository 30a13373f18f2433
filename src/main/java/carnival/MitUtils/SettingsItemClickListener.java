/*
 * Item-click listener for the settings app list. The clicked position indexes adsData.appList, and
 * that entry's package name goes to AppNavigator.openPlayStore, so the list's order must match
 * appList.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.glass.activity.SettingsActivity;

public class SettingsItemClickListener implements AdapterView.OnItemClickListener {
    public final SettingsActivity activity;
    public SettingsItemClickListener(SettingsActivity settingsActivity) {
        this.activity=settingsActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String pkg = activity.adsData.appList.get(position).getPackageName();
        AppNavigator.openPlayStore(activity.settingsActivity, pkg);
    }
}
