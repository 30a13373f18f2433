package carnival.MitUtils;

import android.view.View;
import android.widget.AdapterView;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

/**
 * TrendingAppItemClickListener
 *
 * Purpose: Handles tapping on a trending app tile by opening the app's page.
 */
public class TrendingAppItemClickListener implements AdapterView.OnItemClickListener {

    public final TrendingAppActivity activity;

    public TrendingAppItemClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes adsData.appList directly, so the grid must show that list in the
        // same order. An index past its end throws.
        String link = activity.adsData.appList.get(position).getAppLink();
        AppNavigator.openAppPage(TrendingAppActivity.contextOf(activity), link);
    }
}
