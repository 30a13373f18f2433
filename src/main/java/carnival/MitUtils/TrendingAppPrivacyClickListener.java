package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;

/**
 * TrendingAppPrivacyClickListener
 *
 * Purpose: Click handler in the trending-app screen that opens the privacy
 * policy.
 */
public class TrendingAppPrivacyClickListener implements View.OnClickListener {

    public final TrendingAppActivity activity;

    public TrendingAppPrivacyClickListener(TrendingAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The click opens the privacy policy, not a share sheet. The context comes from
        // TrendingAppActivity.contextOf.
        AppNavigator.openPrivacyPolicy(TrendingAppActivity.contextOf(activity));
    }
}
