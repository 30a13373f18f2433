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
        // When the interstitial closes, this runs the deferred action. 1 finishes without a
        // result. 2 returns text, colour, typeface, pattern and shader choices as RESULT_OK.
        if (activity.pendingAction == 1) {
            activity.finish();
        } else if (activity.pendingAction == 2) {
            // These extra keys must match whatever reads this result.
            Intent addextData = new Intent();
            addextData.putExtra("TEXT", activity.previewText.getText().toString());
            addextData.putExtra("TEXT_COLOR", activity.textColor);
            addextData.putExtra("TEXT_TYPEFACE_POS", activity.typefacePos);
            addextData.putExtra("TEXT_PATTERN_POS", activity.patternPos);
            addextData.putExtra("TEXT_PATTERN_ENABLED", activity.patternEnabled);
            addextData.putExtra("TEXT_SHADER_POS", activity.shaderPos);
            addextData.putExtra("TEXT_SHADER_ENABLED", activity.shaderEnabled);
            activity.setResult(Activity.RESULT_OK, addextData);
            activity.finish();
        }
        // This runs on every close, so a new ad is requested whatever the pending action was.
        AddtextActivity.requestAd(activity);
    }
}
