/*
 * Picker action listener for one ImagePickerActivity. A camera click calls its static
 * captureImage; a cancel sets RESULT_CANCELED and finishes the activity, so the launching screen
 * gets a cancelled result.
 */
package carnival.MitUtils;

import android.app.Activity;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class PickerCallback implements PickerActionListener {
    public final ImagePickerActivity activity;
    public PickerCallback(ImagePickerActivity imagePickerActivity) {
        this.activity=imagePickerActivity;
    }

    @Override
    public void onCameraClick() {
        ImagePickerActivity.captureImage(activity);
    }

    @Override
    public void onCancel() {
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
