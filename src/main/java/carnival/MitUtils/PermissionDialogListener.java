package carnival.MitUtils;

import android.view.View;

/**
 * Action of the storage-permission message bar: opens the app settings.
 */
public class PermissionDialogListener implements View.OnClickListener {
    public final ImagePickerStoragePermissionCallback callback;

    public PermissionDialogListener(ImagePickerStoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        PermissionRequester.request(callback.activity);
    }
}
