package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.ui.camera.CameraActivty;

/**
 * CameraActivityOpenListener
 *
 * Purpose: Click handler in the camera screen that hands the activity to
 * PermissionRequester.
 */
public class CameraActivityOpenListener implements View.OnClickListener {

    public final CameraActivty activity;

    public CameraActivityOpenListener(CameraActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Does the same forwarding as CameraClickListener, so either listener can be attached to a
        // camera-screen view.
        PermissionRequester.openAppSettings(activity);
    }
}
