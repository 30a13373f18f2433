/*
 * Starts a camera capture through an ImageCapturer. When the camera returns, the same capturer
 * scans the new file and forwards the resulting images to this presenter's view through
 * ImageListForwarder.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.R;

/**
 * ImageCaptureController
 *
 * Purpose: Coordinates camera image capture. Delegates to ImageCapturer for
 * intent creation and result handling.
 */
public class ImageCaptureController extends BasePresenter<ImageListReceiver> {

    /**
     * handleCaptureResult must use the instance that built the intent, because ImageCaptureHandler
     * keeps the output path between the two calls.
     */
    public ImageCapturer imageCapturer = new ImageCaptureHandler();

    public void startCapture(Activity activity, Config config, int requestCode) {
        Context applicationContext = activity.getApplicationContext();
        Intent intent = imageCapturer.createCaptureIntent(activity, config);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            // A null intent means no image file could be created, so an error toast is shown and
            // no activity starts.
            ToastUtils.show(applicationContext,
                    applicationContext.getString(R.string.imagepicker_error_create_image_file));
        }
    }

    public void handleCaptureResult(Context context, Intent intent, Config config) {
        imageCapturer.scanCapturedImage(context, intent, new ImageListForwarder(this));
    }
}
