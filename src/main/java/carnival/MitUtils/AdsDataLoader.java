/*
 * Creating the loader at once queues a Volley string request for the address
 * LoadMakSekure.MitAdsService() returns with "apps" appended, with this object as both the success
 * and the error listener. A reply is parsed as a JSON array, and each of its objects becomes an
 * AppItem appended to appList. The activity is then cast to AdsLoadListener and told through
 * onAdsLoaded, even when parsing stopped early. A failed request is only logged, and onAdsLoaded
 * is not called.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.AppController;
import exito.photo.frame.glass.MitUtils.LoadMakSekure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Loads the promoted apps from the ad server into appList, then tells the activity, which must be
 * an AdsLoadListener.
 */
public class AdsDataLoader implements Response.Listener<String>, Response.ErrorListener {
    public ArrayList<AppItem> appList = new ArrayList<>();
    public final Activity activity;

    public interface AdsLoadListener {
        void onAdsLoaded();
    }

    public AdsDataLoader(Activity activity) {
        this.activity = activity;
        String url = new LoadMakSekure(activity).MitAdsService() + "apps";
        AppController.getInstance().addToRequestQueue(new StringRequest(url, this, this));
    }

    @Override
    public void onResponse(String response) {
        try {
            JSONArray apps = new JSONArray(response);
            for (int i = 0; i < apps.length(); i++) {
                JSONObject app = apps.getJSONObject(i);
                // Each object needs all four keys. A missing one throws JSONException and ends the
                // loop, so items added before it stay in appList and the rest are dropped.
                this.appList.add(new AppItem(app.getString("name"), app.getString("link"), app.getString("package_name"), app.getString("icon")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ((AdsLoadListener) this.activity).onAdsLoaded();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("AdsDataLoader", "==>" + error.getMessage());
    }
}
