/*
 * Opens ExitActivity from the splash screen once its interstitial ad closes, and then calls
 * SplashActivity.loadInterstitial to load another ad. The load event triggers nothing.
 */
package carnival.MitUtils;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.ExitActivity;
import exito.photo.frame.glass.activity.SplashActivity;

public class SplashExitAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashExitAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(activity, ExitActivity.class);
        activity.startActivity(intent);
        SplashActivity.loadInterstitial(activity);
    }
}
