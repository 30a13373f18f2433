/*
 * Ad callbacks for the creation viewer: closing the ad finishes the activity and then requests
 * another ad load, while a finished load does nothing.
 */
package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.CreationViewActivity;

public class CreationViewAdListener extends AdListener {
    public final CreationViewActivity activity;

    public CreationViewAdListener(CreationViewActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        this.activity.finish();
        CreationViewActivity.runLoadAd(this.activity);
    }

    public void onAdLoaded() {
    }

}
