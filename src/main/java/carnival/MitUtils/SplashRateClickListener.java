package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.activity.SplashActivity;

public class SplashRateClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashRateClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Passes the activity's own activity field as the context to AppNavigator.rateApp (the store page).
        AppNavigator.rateApp(activity.activity);
    }
}
