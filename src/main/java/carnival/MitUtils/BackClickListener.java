/*
 * Click listener that forwards every click to the bound image picker activity's onBackPressed, so
 * a button acts like the system back key.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class BackClickListener implements View.OnClickListener {
    public final ImagePickerActivity activity;

    public BackClickListener(ImagePickerActivity imagePickerActivity) {
        this.activity=imagePickerActivity;
    }
    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
