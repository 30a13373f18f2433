/*
 * Receives a finished image scan's images and folders, or its error.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

public interface ImageLoadCallback {
    void onLoaded(List<Image> images, List<ImageBucket> folders);

    void onError(Throwable error);
}
