/*
 * Receives the images ready after a capture scan and forwards them to the presenter's view. In
 * single mode it calls showImages, and in multiple mode, as set in Config, it calls
 * showSelectedImages.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

public class ImageSelectionCallback implements ImageListListener {

    public final Config config;

    public final ImagePickerPresenter imagePickerPresenter;

    public ImageSelectionCallback(ImagePickerPresenter imagePickerPresenter, Config config) {
        this.imagePickerPresenter = imagePickerPresenter;
        this.config = config;
    }

    @Override
    public void onImagesReady(List<Image> list) {
        // The presenter must have an attached view.
        if (!this.config.isMultipleMode()) {
            this.imagePickerPresenter.getView().showImages(list);
        } else {
            this.imagePickerPresenter.getView().showSelectedImages(list);
        }
    }
}
