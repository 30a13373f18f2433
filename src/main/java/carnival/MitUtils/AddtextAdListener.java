/*
 * Carries out the action the add-text screen queued before it showed an interstitial ad, once that
 * ad closes, and then requests a new ad. The activity's pendingAction field picks the step. 1 just
 * closes the screen. 2 returns the edited text and its styling as the activity result. Any other
 * value only triggers the reload.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import exito.photo.frame.glass.activity.AddtextActivity;

public class AddtextAdListener extends AdListener {
    public final AddtextActivity activity;

    public AddtextAdListener(AddtextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        // pendingAction is read from the activity when the ad closes, so it must be set before the
        // ad is shown for either branch to act.
        if (activity.pendingAction == 1) {
            activity.finish();
        } else if (activity.pendingAction == 2) {
            Intent resultData = new Intent();
            // Along with the text, the extras carry color, typeface, pattern and shader choices.
            // The pattern and shader indexes travel with their enabled flags, so the receiver can
            // tell whether to apply them.
            resultData.putExtra("TEXT", activity.previewText.getText().toString());
            resultData.putExtra("TEXT_COLOR", activity.textColor);
            resultData.putExtra("TEXT_TYPEFACE_POS", activity.typefacePos);
            resultData.putExtra("TEXT_PATTERN_POS", activity.patternPos);
            resultData.putExtra("TEXT_PATTERN_ENABLED", activity.patternEnabled);
            resultData.putExtra("TEXT_SHADER_POS", activity.shaderPos);
            resultData.putExtra("TEXT_SHADER_ENABLED", activity.shaderEnabled);
            activity.setResult(Activity.RESULT_OK, resultData);
            activity.finish();
        }
        // This runs for every pendingAction value, so a new ad is requested even when the screen
        // is finishing.
        AddtextActivity.requestAd(activity);
    }
}
