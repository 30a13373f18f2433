/*
 * Posted as a Runnable to show a load error on the presenter's view, and dropped if no view is
 * attached by the time it runs.
 */
package carnival.MitUtils;

/**
 * Reports a failed load to the picker view.
 */
public class ImageErrorTask implements Runnable {
    public final ImageLoadCallbackImpl callback;
    public final Throwable error;

    public ImageErrorTask(ImageLoadCallbackImpl callback, Throwable error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        if (callback.host.isViewAttached()) {
            callback.host.getView().showError(error);
        }
    }
}
