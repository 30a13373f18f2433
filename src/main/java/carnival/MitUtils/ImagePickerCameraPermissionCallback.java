/*
 * Handles the camera permission flow for the image picker. A rationale or a retry asks again for
 * the same permissions with request code 103. A grant hands control to
 * ImagePickerActivity.onCameraPermissionGranted. A denial shows a message bar whose dialog
 * listener receives this callback.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.glass.R;

public class ImagePickerCameraPermissionCallback implements PermissionRequester.PermissionCallback {

    public final ImagePickerActivity activity;
    public final String[] permissions;

    public ImagePickerCameraPermissionCallback(ImagePickerActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onPermissionRationale() {
        // Code 103 keeps the camera request apart from the storage request, which uses 102, when
        // the permission results come back.
        PermissionRequester.requestPermissions(activity, permissions, 103);
    }

    @Override
    public void onPermissionGranted() {
        ImagePickerActivity.onCameraPermissionGranted(activity);
    }

    @Override
    public void onPermissionRetry() {
        PermissionRequester.requestPermissions(activity, permissions, 103);
    }

    @Override
    public void onPermissionDenied() {
        ImagePickerActivity.getMessageBar(activity).show(R.string.imagepicker_msg_no_camera_permission, new CameraPermissionDialogListener(this));
    }
}
