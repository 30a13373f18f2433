package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

/**
 * Callbacks the picker presenter drives: progress, image lists, selection, errors and the empty
 * state.
 */
public interface ImagePickerView extends MvpView {
    void showError(Throwable th);

    void showImages(List<Image> list);

    void showImagesWithSelection(List<Image> list, List<ImageBucket> list2);

    void setProgressVisible(boolean z);

    void showSelectedImages(List<Image> list);

    void showEmptyView();
}
