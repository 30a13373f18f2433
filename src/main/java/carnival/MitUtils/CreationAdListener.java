/*
 * An ad callback for the creation screen that only logs when an ad loads or fails to load, at
 * error level under the tag "TAG". Its close, open and leave-application callbacks are empty.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.CreationActivity;

public class CreationAdListener extends AdListener {
    public final CreationActivity activity;

    public CreationAdListener(CreationActivity creationActivity) {
        this.activity = creationActivity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is not written to the log.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }
}
