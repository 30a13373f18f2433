/*
 * Handles a Volley string response on the splash screen. It parses the body as a JSON object,
 * stores its boolean "flag", and uses saved preferences to decide whether to show the update
 * dialog.
 */
package carnival.MitUtils;

import android.util.Log;

import com.android.volley.Response;

import exito.photo.frame.glass.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashFlagResponseListener implements Response.Listener<String> {
    public final SplashActivity activity;

    public SplashFlagResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.e("TAG", "onResponse: " + response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            activity.adsEnabled = jsonObject.getBoolean("flag");
            // connected holds is_remind_me_later; while it is false, every response with the flag
            // set shows the dialog.
            activity.connected = PrefsManager.getInstance().getBoolean("is_remind_me_later");
            // date_first_launch defaults to 0 when it was never saved, so a reminder with no saved
            // time passes the week check at once.
            Long actonLong = PrefsManager.getInstance().getLong("date_first_launch", 0);
            if (activity.adsEnabled) {
                if (activity.connected) {
                    // show again once a week (604800000 ms) has passed
                    if (System.currentTimeMillis() >= actonLong + 604800000L) {
                        SplashActivity.showUpdateDialog(activity.activity);
                    }
                } else {
                    SplashActivity.showUpdateDialog(activity.activity);
                }
            }
        } catch (JSONException e) {
            // A body that is not JSON or has no boolean "flag" ends here, before adsEnabled and
            // connected are assigned.
            e.printStackTrace();
        }
    }
}
