/*
 * Runs after a load and gives the images and folders to the presenter's attached view, then either
 * shows the empty view or hides the progress indicator; it does nothing when no view is attached.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

/**
 * Shows the loaded images or folders, then the empty view when there is nothing to show.
 */
public class ImagesLoadedTask implements Runnable {
    public final ImageLoadCallbackImpl callback;
    public final List<Image> images;
    public final List<ImageBucket> buckets;

    public ImagesLoadedTask(ImageLoadCallbackImpl callback, List<Image> images, List<ImageBucket> buckets) {
        this.callback = callback;
        this.images = images;
        this.buckets = buckets;
    }

    @Override
    public void run() {
        ImagePickerPresenter presenter = callback.host;
        if (presenter.isViewAttached()) {
            presenter.getView().showImagesWithSelection(images, buckets);
            // When the bucket list is not null, it decides whether the result is empty (folder
            // listing); otherwise the flat image list decides, and that list must then be
            // non-null.
            if (buckets != null ? buckets.isEmpty() : images.isEmpty()) {
                presenter.getView().showEmptyView();
            } else {
                presenter.getView().setProgressVisible(false);
            }
        }
    }
}
