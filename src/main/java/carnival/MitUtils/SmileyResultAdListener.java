/*
 * Carries out the smiley screen's queued action once an interstitial ad closes, and then loads the
 * next ad. pendingAction 1 closes the screen. 2 returns the category name and the selected
 * position as the result. If nothing was picked, 2 shows a toast instead and the screen stays
 * open.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.SmileyActivity;

public class SmileyResultAdListener extends AdListener {
    public final SmileyActivity activity;

    public SmileyResultAdListener(SmileyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (activity.pendingAction == 1) {
            activity.finish();
        } else if (activity.pendingAction == 2) {
            // hasSelection is set by SmileyItemClickListener, so the result is only returned after
            // a grid item has been tapped.
            if (activity.hasSelection) {
                Intent data = new Intent();
                data.putExtra("CATAGORY_NAME", activity.category);
                data.putExtra("SELECT_SMILEY_POSITION", SmileyActivity.getSelectedPosition(activity));
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();

            } else {
                ToastUtils.show(activity.getApplicationContext(), "Select Atleast 1 Smiley");
            }
        }
        // This runs for every outcome, including the toast case, so an ad is loaded even while the
        // screen stays open.
        SmileyActivity.loadInterstitial(activity);
    }
}
