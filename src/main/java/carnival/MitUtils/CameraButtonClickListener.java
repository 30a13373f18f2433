/*
 * Click listener bound to one image picker activity; each click calls the activity's static
 * handleCameraClick with that activity, so the camera handling stays in the activity.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class CameraButtonClickListener implements View.OnClickListener {

    public final ImagePickerActivity activity;

    public CameraButtonClickListener(ImagePickerActivity imagePickerActivity) {
        this.activity=imagePickerActivity;
    }

    @Override
    public void onClick(View v) {
        ImagePickerActivity.handleCameraClick(activity);
    }
}
