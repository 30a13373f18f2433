/*
 * Finishes the trending-app activity it was constructed with whenever the bound view is clicked,
 * with no other work or checks.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

/**
 * TrendingAppCloseListener
 *
 * Purpose: Click handler that closes the trending-app screen.
 */
public class TrendingAppCloseListener implements View.OnClickListener {

    public final TrendingAppActivity activity;

    public TrendingAppCloseListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
