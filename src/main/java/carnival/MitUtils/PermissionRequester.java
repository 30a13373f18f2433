package carnival.MitUtils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Runtime permission checks for the picker and camera screens.
 */
public class PermissionRequester {

    public interface PermissionCallback {
        void onPermissionRationale();

        void onPermissionGranted();

        void onPermissionRetry();

        void onPermissionDenied();
    }

    /**
     * Granted when every permission is held. Otherwise the callback asks for them: through
     * onPermissionRationale when the system advises explaining first, else onPermissionRetry.
     */
    public static void check(Activity activity, String[] permissions, PermissionCallback callback) {
        boolean granted = true;
        boolean rationale = false;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
            rationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        if (granted) {
            callback.onPermissionGranted();
        } else if (rationale) {
            callback.onPermissionRationale();
        } else {
            callback.onPermissionRetry();
        }
    }

    /**
     * Hands the answer of a permission request to the callback.
     */
    public static void onResult(int[] grantResults, PermissionCallback callback) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Opens the app's system settings page, where a refused permission can be granted.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
