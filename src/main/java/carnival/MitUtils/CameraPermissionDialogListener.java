package carnival.MitUtils;

/**
 * Action of the camera-permission message bar: opens the app settings.
 */
public class CameraPermissionDialogListener extends PermissionDialogListener {

    public CameraPermissionDialogListener(ImagePickerCameraPermissionCallback callback) {
        super(callback.activity);
    }
}
