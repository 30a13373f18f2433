/*
 * Shows the splash interstitial at once if it has loaded. Otherwise it posts an
 * InterstitialShowRunnable for one more try after getAdDelay() milliseconds, on the calling
 * thread's Looper.
 */
package carnival.MitUtils;

import android.os.Handler;

import exito.photo.frame.glass.activity.NewSplashActivity;

public class SplashRunnable implements Runnable {
    public final NewSplashActivity activity;
    public SplashRunnable(NewSplashActivity activity) {
        this.activity=activity;
    }
    @Override
    public void run() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            new Handler().postDelayed(new InterstitialShowRunnable(this),NewSplashActivity.getAdDelay());
        }
    }
}
