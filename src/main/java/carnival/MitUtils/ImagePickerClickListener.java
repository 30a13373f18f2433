/*
 * Routes a click on its view to ImagePickerActivity.onDone for the activity given at construction.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class ImagePickerClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;

    public ImagePickerClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImagePickerActivity.onDone(activity);
    }
}
