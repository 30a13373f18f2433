/*
 * A base class that abstracts runtime permission requests. requestAppPermissions either asks the
 * system for all the given permissions or, when all are already held, calls onPermissionGranted at
 * once. onRequestPermissionsResult turns the system's answer into one of the two callbacks,
 * passing the request code on unchanged.
 */
package exito.photo.frame.glass.activity;

import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the given permissions and answers through onPermissionGranted or onPermissionDenied
 * with the request code.
 */
public abstract class RuntimePermissionsActivity extends AppCompatActivity {

    public abstract void onPermissionGranted(int requestCode);

    public abstract void onPermissionDenied(int requestCode);

    public void requestStoragePermission() {
    }

    public void requestAppPermissions(String[] permissions, int requestCode) {
        for (String permission : permissions) {
            // The first permission not yet held triggers one request for the whole array, and the
            // loop stops there.
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
        }
        // Every permission is already held, so the callback runs synchronously with no system
        // dialog.
        onPermissionGranted(requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array skips the loop and reaches onPermissionGranted.
        for (int result : grantResults) {
            // A single refusal makes the whole request count as denied.
            if (result != PackageManager.PERMISSION_GRANTED) {
                onPermissionDenied(requestCode);
                return;
            }
        }
        onPermissionGranted(requestCode);
    }
}
