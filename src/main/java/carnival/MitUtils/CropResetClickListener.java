/*
 * Button handler that calls the crop activity's reset on each click; the clicked view is not read.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.crop.CropImageActivity;

public class CropResetClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropResetClickListener(CropImageActivity activity) {
        this.activity = activity;
    }
    public void onClick(View view) {
        this.activity.reset();
    }

}
