/*
 * Apply-button handler that passes the applyValue of the options read through
 * CropImageActivity.getOptions to the activity's apply method.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.crop.CropImageActivity;

public class CropApplyClickListener implements View.OnClickListener {
    public final CropImageActivity activity;

    public CropApplyClickListener(CropImageActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.apply(CropImageActivity.getOptions(this.activity).applyValue);
    }
}
