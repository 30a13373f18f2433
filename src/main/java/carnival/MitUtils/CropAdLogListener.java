/*
 * Ad callbacks for the crop screen that only write to the error log, under the tag "TAG", when a
 * load succeeds or fails; the error code is not logged and the other events do nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.crop.CropImageActivity;

public class CropAdLogListener extends AdListener {
    public final CropImageActivity activity;

    public CropAdLogListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    public void onAdFailedToLoad(int errorCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }

}
