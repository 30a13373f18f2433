package carnival.MitUtils;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.FinalActivity;

/**
 * FinalAdCloseListener
 *
 * Purpose: Handles ad close events in the FinalActivity: the activity is
 * finished and its after-ad handler is invoked.
 */
public class FinalAdCloseListener extends AdListener {

    public final FinalActivity activity;

    public FinalAdCloseListener(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // Close current activity after ad dismissal
        activity.finish();
        // Runs after finish() has been requested. finish() does not end the activity at once, so
        // the handler still gets a live activity.
        FinalActivity.afterAdClosed(activity);
    }
}
