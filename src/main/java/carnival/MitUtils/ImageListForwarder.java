/*
 * Adapts ImageListListener to the controller's view, passing each delivered list, null included,
 * unchanged to the view's onImagesReady.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

public class ImageListForwarder implements ImageListListener {

    public final ImageCaptureController owner;

    public ImageListForwarder(ImageCaptureController owner) {
        this.owner = owner;
    }

    /**
     * Reads getView() at the moment of delivery.
     */
    @Override
    public void onImagesReady(List<Image> images) {
        owner.getView().onImagesReady(images);
    }
}
