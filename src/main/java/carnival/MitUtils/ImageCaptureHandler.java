/*
 * Creates a camera capture intent that writes into a new file exposed through a FileProvider URI,
 * and remembers that file's path. After capture it runs the media scanner on the file and hands
 * the scan result to an ImageScanListener, which reports to the given ImageListListener.
 * createCaptureIntent must run on the same instance before scanCapturedImage, since
 * capturedImagePath links the two calls.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import exito.photo.frame.glass.ImagePicker.model.Config;

import java.io.File;
import java.io.Serializable;
import java.util.Locale;

public class ImageCaptureHandler implements ImageCapturer, Serializable {

    /**
     * Stays null until createCaptureIntent succeeds; while it is null, scanCapturedImage reports
     * null images.
     */
    public String capturedImagePath;

    @Override
    public Intent createCaptureIntent(Context context, Config config) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imageFile = ImageHelper.createImageFile(config.getImageDirectory());

        if (imageFile != null) {
            Context applicationContext = context.getApplicationContext();
            // The authority is the package name plus ".provider", so package p gives "p.provider".
            // It must match a FileProvider declared in the manifest, or getUriForFile throws.
            Uri imageUri = FileProvider.getUriForFile(applicationContext,
                    String.format(Locale.ENGLISH, "%s%s", applicationContext.getPackageName(), ".provider"),
                    imageFile);
            capturedImagePath = imageFile.getAbsolutePath();

            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            ImageHelper.grantUriPermissionToApps(context, intent, imageUri);
            return intent;
        }
        return null;
    }

    @Override
    public void scanCapturedImage(Context context, Intent intent, ImageListListener imageListListener) {
        if (imageListListener == null) {
            throw new IllegalStateException("OnImageReadyListener must not be null");
        } else if (capturedImagePath == null) {
            imageListListener.onImagesReady(null);
            return;
        } else {
            Uri uri = Uri.parse(new File(capturedImagePath).toString());
            if (uri != null) {
                MediaScannerConnection.scanFile(context.getApplicationContext(), new String[]{uri.getPath()}, null, new ImageScanListener(this, imageListListener, context, uri));
            }
        }
    }
}
