/*
 * Passes the results of an image load back to the presenter by posting them as tasks on the
 * presenter's handler.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

public class ImageLoadCallbackImpl implements ImageLoadCallback {
    public final ImagePickerPresenter host;

    public ImageLoadCallbackImpl(ImagePickerPresenter host) {
        this.host = host;
    }

    @Override
    public void onLoaded(List<Image> images, List<ImageBucket> buckets) {
        // Posting instead of acting here moves the work to the handler's looper thread, whichever
        // thread the loader calls from.
        ImagePickerPresenter.getHandler(host).post(new ImagesLoadedTask(this, images, buckets));
    }

    @Override
    public void onError(Throwable t) {
        ImagePickerPresenter.getHandler(host).post(new ImageErrorTask(this, t));
    }
}
