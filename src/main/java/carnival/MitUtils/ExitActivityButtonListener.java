package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.ExitActivity;

/**
 * ExitActivityButtonListener
 *
 * Purpose: Click handler in the ExitActivity that opens the privacy policy.
 */
public class ExitActivityButtonListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitActivityButtonListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Uses the activity's context field rather than the activity itself.
        AppNavigator.openPrivacyPolicy(activity.context);
    }
}
