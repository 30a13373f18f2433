/*
 * A Volley error listener for a splash screen request that only logs the error message under the
 * tag "Error Grid Ads"; nothing is retried or shown to the user.
 */
package carnival.MitUtils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import exito.photo.frame.glass.activity.SplashActivity;

public class SplashAdErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashAdErrorListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("Error Grid Ads", "==>" + error.getMessage());
    }
}
