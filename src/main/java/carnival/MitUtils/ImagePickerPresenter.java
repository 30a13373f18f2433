/*
 * A presenter for the image picker that loads images through a MediaLoader, starts camera capture
 * and sends results to the attached ImagePickerView. fetchImages shows progress and passes the
 * loader a callback that holds this presenter. handleResult scans a captured image and routes it
 * through ImageSelectionCallback, which chooses single or multiple display. The main-thread
 * handler is exposed through the static getHandler, and reset shuts down the loader's executor.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.R;

import java.io.File;
import java.util.List;

public class ImagePickerPresenter extends BasePresenter<ImagePickerView> {

    public ImageCapturer imageCapturer = new ImageCaptureHandler();

    public MediaLoader model;

    public Handler handler;

    public ImagePickerPresenter(MediaLoader imageModel) {
        // Bound to the main looper, so anything posted to it runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.model = imageModel;
    }

    public static Handler getHandler(ImagePickerPresenter presenter) {
        return presenter.handler;
    }

    public void reset() {
        this.model.shutdownExecutor();
    }

    public void fetchImages(boolean isFolderMode) {
        // With no view attached, loading is skipped entirely, not just the progress display.
        if (isViewAttached()) {
            getView().setProgressVisible(true);
            this.model.loadImages(isFolderMode, new ImageLoadCallbackImpl(this));
        }
    }

    public void startCapture(Activity activity, Config config, int requestCode) {
        Context applicationContext = activity.getApplicationContext();
        Intent intent = this.imageCapturer.createCaptureIntent(activity, config);
        // A null intent means the capturer could not prepare a capture; the user gets an error
        // toast and no activity starts.
        if (intent == null) {
            ToastUtils.show(applicationContext, applicationContext.getString(R.string.imagepicker_error_create_image_file));
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void handleResult(Context context, Intent intent, Config config) {
        this.imageCapturer.scanCapturedImage(context, intent, new ImageSelectionCallback(this, config));
    }

    public void showImages(List<Image> list) {
        // drop images whose files no longer exist
        if (list != null && !list.isEmpty()) {
            // Decrementing i after a removal checks the element that shifted into slot i. For
            // example, with [a, missing, b], removing index 1 moves b to index 1, and i-- makes
            // the next pass check index 1 again. The caller's list is changed in place.
            for (int i = 0; i < list.size(); i++) {
                if (!new File(list.get(i).getPath()).exists()) {
                    list.remove(i);
                    i--;
                }
            }
        }
        // Runs for null and empty lists too, and needs an attached view.
        getView().showImages(list);
    }
}
