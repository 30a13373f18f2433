package carnival.MitUtils;

import exito.photo.frame.glass.activity.SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class AppInfoRequest extends Yr {
    public final SplashActivity activity;

    public AppInfoRequest(SplashActivity splashActivity, int i, String str, pr.b listener, pr.a errorListener) {
        super(i, str, listener, errorListener);
        this.activity = splashActivity;
    }

    /**
     * Form fields of this request: the app's package name and VERSION_CODE as a decimal string,
     * for example "23".
     */
    @Override
    public Map<String, String> i() {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("package_name", this.activity.activity.getPackageName());
        hashMap.put("version_code", String.valueOf(AppBuildInfo.VERSION_CODE));
        return hashMap;
    }

    /**
     * The content type matches the form fields returned above, as URL-encoded UTF-8.
     */
    @Override
    public String c() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }
}
