package carnival.MitUtils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Once the media scanner has taken the captured photo, hands it to the listener as a one-image
 * list on the main thread and takes back the camera app's access to it.
 */
public class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener, Runnable {
    public final ImageCaptureHandler handler;
    public final ImageListListener listener;
    public final Context context;
    public final Uri imageUri;
    public String scannedPath;

    public ImageScanListener(ImageCaptureHandler handler, ImageListListener listener, Context context, Uri imageUri) {
        this.handler = handler;
        this.listener = listener;
        this.context = context;
        this.imageUri = imageUri;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        this.scannedPath = path;
        new Handler(Looper.getMainLooper()).post(this);
    }

    @Override
    public void run() {
        listener.onImagesReady(ImageHelper.createImageList(scannedPath != null ? scannedPath : handler.capturedImagePath));
        ImageHelper.revokeUriPermission(context, imageUri);
    }
}
