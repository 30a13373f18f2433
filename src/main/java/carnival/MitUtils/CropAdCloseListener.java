/*
 * Interstitial callbacks for the crop screen: when the ad closes, the crop flow continues and a
 * new ad load is requested for the next time.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.crop.CropImageActivity;

public class CropAdCloseListener extends AdListener {
    public final CropImageActivity activity;

    public CropAdCloseListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
        this.activity.continueAfterAd();
        CropImageActivity.loadAd(this.activity);
    }

}
