/*
 * Handles the storage permission flow for the image picker. A rationale or a retry asks again for
 * the same permissions with request code 102. A grant hands control to
 * ImagePickerActivity.onStoragePermissionGranted. A denial shows a message bar whose dialog
 * listener receives this callback.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.glass.R;

public class ImagePickerStoragePermissionCallback implements PermissionRequester.PermissionCallback {

    public final ImagePickerActivity activity;
    public final String[] permissions;

    public ImagePickerStoragePermissionCallback(ImagePickerActivity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void onPermissionRationale() {
        // Code 102 keeps the storage request apart from the camera request, which uses 103, when
        // the permission results come back.
        PermissionRequester.requestPermissions(activity, permissions, 102);
    }

    @Override
    public void onPermissionGranted() {
        ImagePickerActivity.onStoragePermissionGranted(activity);
    }

    @Override
    public void onPermissionRetry() {
        PermissionRequester.requestPermissions(activity, permissions, 102);
    }

    @Override
    public void onPermissionDenied() {
        ImagePickerActivity.getMessageBar(activity).show(R.string.imagepicker_msg_no_write_external_storage_permission, new PermissionDialogListener(this));
    }
}
