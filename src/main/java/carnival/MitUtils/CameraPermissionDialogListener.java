package carnival.MitUtils;

import android.view.View;

/**
 * Action of the camera-permission message bar: opens the app settings.
 */
public class CameraPermissionDialogListener implements View.OnClickListener {
    public final ImagePickerCameraPermissionCallback callback;

    public CameraPermissionDialogListener(ImagePickerCameraPermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PermissionRequester.request(callback.activity);
    }
}
