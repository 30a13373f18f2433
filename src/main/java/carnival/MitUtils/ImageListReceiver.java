package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

/**
 * ImageListReceiver
 *
 * Purpose: Callback interface used to deliver a list of picked images back
 * to the receiving view.
 */
public interface ImageListReceiver extends MvpView {

    /**
     * Receives the captured images. The list is null when no capture path was recorded.
     */
    void onImagesReady(List<Image> images);
}
