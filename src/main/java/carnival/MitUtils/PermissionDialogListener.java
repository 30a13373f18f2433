package carnival.MitUtils;

import android.app.Activity;
import android.view.View;

/**
 * Action of the storage- or camera-permission message bar: opens the app settings.
 */
public class PermissionDialogListener implements View.OnClickListener {
    public final Activity activity;

    public PermissionDialogListener(ImagePickerStoragePermissionCallback callback) {
        this(callback.activity);
    }

    public PermissionDialogListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PermissionRequester.openAppSettings(activity);
    }
}
