/*
 * Listens to the image picker's ad and only logs two events, load success and load failure, under
 * the tag "TAG". Opening the ad, leaving the app and closing the ad are ignored.
 */
package carnival.MitUtils;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImagePickerAdListener extends AdListener {
    public final ImagePickerActivity activity;

    public ImagePickerAdListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        Log.e("TAG", "onAdLoaded: loaded");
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

    @Override
    public void onAdFailedToLoad(int errCode) {
        Log.e("TAG", "onAdFailedToLoad: fail");
    }
}
