package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;

import exito.photo.frame.glass.ImagePicker.model.Config;

/**
 * ImageCapturer
 *
 * Purpose: Abstraction for capturing images from the camera and delivering
 * the resulting file to a listener. Implemented by classes that know how to
 * create the capture intent and configure the camera scanning routine.
 */
public interface ImageCapturer {

    /**
     * Implementations may return null when no image file can be created, so callers check before
     * launching.
     */
    Intent createCaptureIntent(Context context, Config config);

    /**
     * Delivers the captured image list to listener once the image has been handled.
     */
    void scanCapturedImage(Context context, Intent data, ImageListListener listener);
}
