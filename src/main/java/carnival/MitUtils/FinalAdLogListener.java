/*
 * Logs ad load success and load failure for the final screen at error level under the tag "TAG";
 * opened, left-application and closed events do nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.FinalActivity;

/**
 * FinalAdLogListener
 *
 * Purpose: Logging-only ad listener for the FinalActivity.
 */
public class FinalAdLogListener extends AdListener {

    public final FinalActivity activity;

    public FinalAdLogListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The errorCode argument is not part of the logged message.
        Log.e("TAG", "onAdFailedToLoad: fail");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
