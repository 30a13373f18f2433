/*
 * Delayed second attempt from SplashRunnable: shows the splash activity's interstitial ad if it
 * has loaded by now, and otherwise calls NewSplashActivity.startNextActivity to move on without
 * it.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.activity.NewSplashActivity;

public class InterstitialShowRunnable implements Runnable {
    public final SplashRunnable splashRunnable;
    public InterstitialShowRunnable(SplashRunnable splashRunnable) {
        this.splashRunnable=splashRunnable;
    }
    @Override
    public void run() {
        if (splashRunnable.activity.interstitialAd.isLoaded()) {
            splashRunnable.activity.interstitialAd.show();
        }else{
            NewSplashActivity.startNextActivity(splashRunnable.activity);
        }
    }
}
