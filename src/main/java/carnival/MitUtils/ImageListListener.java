/*
 * Callback that receives captured images; the list may be null.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

public interface ImageListListener {

    void onImagesReady(List<Image> images);
}
