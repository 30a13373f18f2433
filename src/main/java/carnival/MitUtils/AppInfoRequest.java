/*
 * A Volley string request that posts the app's package name and version code as form fields.
 * getParams builds the body from the splash activity's activity field and
 * AppBuildInfo.VERSION_CODE, and getBodyContentType declares it as URL-encoded UTF-8 form data.
 */
package carnival.MitUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.glass.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class AppInfoRequest extends StringRequest {
    public final SplashActivity activity;

    public AppInfoRequest(SplashActivity splashActivity, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.activity = splashActivity;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package_name", this.activity.activity.getPackageName());
        // The int constant is sent as text, so VERSION_CODE 23 becomes the field value "23".
        params.put("version_code", String.valueOf(AppBuildInfo.VERSION_CODE));
        return params;
    }

    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
