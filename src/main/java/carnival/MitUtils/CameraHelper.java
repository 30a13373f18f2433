/*
 * Reports whether any installed activity can handle the image-capture intent, and shows a
 * no-camera toast before returning false when none can.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;

import exito.photo.frame.glass.R;

public class CameraHelper {

    public static boolean checkCameraAvailable(Context context) {
        boolean available = true;
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // resolveActivity returns null when nothing matches, which is the only case treated as no
        // camera.
        if (captureIntent.resolveActivity(context.getPackageManager()) == null) {
            available = false;
        }
        if (!available) {
            Context applicationContext = context.getApplicationContext();
            ToastUtils.show(applicationContext, applicationContext.getString(R.string.imagepicker_error_no_camera));
        }
        return available;
    }
}
