package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.ui.camera.CameraActivty;

/**
 * CameraClickListener
 *
 * Purpose: Click handler in the camera screen that hands the activity to
 * PermissionRequester.
 */
public class CameraClickListener implements View.OnClickListener {

    public final CameraActivty activity;

    public CameraClickListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Holds the camera screen so a click can pass it to PermissionRequester, which handles the
        // permission request.
        PermissionRequester.openAppSettings(activity);
    }
}
