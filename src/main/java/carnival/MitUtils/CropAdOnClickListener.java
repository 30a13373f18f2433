/*
 * Button handler that shows the crop screen's interstitial when one is loaded, and otherwise runs
 * continueAfterAd at once, the same step CropAdCloseListener runs after an ad closes.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.crop.CropImageActivity;

public class CropAdOnClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropAdOnClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        } else {
            activity.continueAfterAd();
        }
    }
}
