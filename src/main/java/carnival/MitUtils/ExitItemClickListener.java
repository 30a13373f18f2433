package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.glass.activity.ExitActivity;

/**
 * ExitItemClickListener
 *
 * Purpose: Handles clicks on items in the exit/more-apps grid by opening
 * the tapped app's page through AppNavigator.
 */
public class ExitItemClickListener implements AdapterView.OnItemClickListener {

    public final ExitActivity activity;

    public ExitItemClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position maps straight into adsData.appList, so the grid adapter must use that list in
        // order or the wrong link opens.
        String link = activity.adsData.appList.get(position).getAppLink();
        AppNavigator.openAppPage(activity.context, link);
    }
}
