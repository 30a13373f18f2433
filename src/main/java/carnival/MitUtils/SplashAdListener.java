/*
 * Ad listener for the splash interstitial: when the ad closes it runs the superclass handler and
 * then NewSplashActivity.startNextActivity, so the app moves on after the ad.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.NewSplashActivity;

public class SplashAdListener extends AdListener {
    public final NewSplashActivity activity;

    public SplashAdListener(NewSplashActivity newSplashActivity) {
        this.activity=newSplashActivity;
    }
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        NewSplashActivity.startNextActivity(activity);
    }
}
