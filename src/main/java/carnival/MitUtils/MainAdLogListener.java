/*
 * Ad listener for the main screen that logs only load success and load failure, both at error
 * level with the tag "TAG"; other events do nothing.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.MainActivity;

public class MainAdLogListener extends AdListener {

    public final MainActivity activity;

    public MainAdLogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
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
