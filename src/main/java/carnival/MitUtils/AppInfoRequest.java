package carnival.MitUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import exito.photo.frame.glass.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class AppInfoRequest extends StringRequest {
    public final SplashActivity activity;

    public AppInfoRequest(SplashActivity splashActivity, int i, String str, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(i, str, listener, errorListener);
        this.activity = splashActivity;
    }

    /**
     * Form fields of this request: the app's package name and VERSION_CODE as a decimal string,
     * for example "23".
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("package_name", this.activity.activity.getPackageName());
        hashMap.put("version_code", String.valueOf(AppBuildInfo.VERSION_CODE));
        return hashMap;
    }

    /**
     * The content type matches the form fields returned above, as URL-encoded UTF-8.
     */
    @Override
    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
