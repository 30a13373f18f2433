/*
 * Opens the page of an app from the splash screen's list through AppNavigator.openAppPage when a
 * row is tapped.
 */
package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.glass.activity.SplashActivity;

public class SplashAppItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    public final SplashActivity activity;

    public SplashAppItemClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adsManager.appList directly, so the adapter behind this list must hold
        // its items in the same order as appList.
        String link = activity.adsManager.appList.get(position).getAppLink();
        AppNavigator.openAppPage(activity.activity,link);
    }
}
