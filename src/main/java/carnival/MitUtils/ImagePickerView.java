/*
 * Callbacks the picker presenter uses to drive its screen: image lists, folders with a selection,
 * selected images, progress, errors and an empty state.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

public interface ImagePickerView extends MvpView {
    void showError(Throwable error);

    void showImages(List<Image> list);

    void showImagesWithSelection(List<Image> images, List<ImageBucket> folders);

    void setProgressVisible(boolean visible);

    void showSelectedImages(List<Image> list);

    void showEmptyView();
}
