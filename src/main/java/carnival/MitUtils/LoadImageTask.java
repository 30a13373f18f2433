/*
 * Decodes an image from a Uri on a background thread, downsampled toward a size derived from the
 * screen, then rotates it by its EXIF data. The constructor fixes the target size. doInBackground
 * decodes and rotates through CropImageUtils. onPostExecute passes the LoadResult to the
 * CropImageView if the task was not cancelled and the view still exists; otherwise it recycles the
 * bitmap.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import exito.photo.frame.glass.crop.CropImageView;

import java.lang.ref.WeakReference;

public final class LoadImageTask extends AsyncTask<Void, Void, LoadImageTask.LoadResult> {
    public final Uri uri;

    public final WeakReference<CropImageView> viewRef;

    public final Context context;

    public final int reqWidth;

    public final int reqHeight;

    public LoadImageTask(CropImageView cropImageView, Uri uri) {
        this.uri = uri;
        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        DisplayMetrics displayMetrics = cropImageView.getResources().getDisplayMetrics();
        // When density exceeds 1, the target is the screen size divided by density; otherwise it
        // is the raw pixel size. For example, 1080x1920 at density 3.0 gives a scale of about
        // 0.333, and the int cast truncates to 360x640.
        double scale = 1.0d;
        if (displayMetrics.density > 1.0f) {
            scale = 1.0f / displayMetrics.density;
        }
        this.reqWidth = (int) (displayMetrics.widthPixels * scale);
        this.reqHeight = (int) (displayMetrics.heightPixels * scale);
    }

    public Uri getUri() {
        return this.uri;
    }

    @Override
    public LoadImageTask.LoadResult doInBackground(Void... params) {
        try {
            // Cancellation is checked before and after the decode, so a task cancelled during
            // decoding skips rotation and returns null.
            if (!isCancelled()) {
                CropImageUtils.SampledBitmap sampled = CropImageUtils.decodeSampledBitmap(this.context, this.uri, this.reqWidth, this.reqHeight);
                if (!isCancelled()) {
                    CropImageUtils.RotatedBitmap rotated = CropImageUtils.rotateBitmapByExif(sampled.bitmap, this.context, this.uri);
                    return new LoadImageTask.LoadResult(this.uri, rotated.bitmap, sampled.sampleSize, rotated.degrees);
                }
            }

            // A null result means the task was cancelled, and onPostExecute then does nothing.
            return null;
        } catch (Exception e) {
            // An exception becomes a result that keeps the Uri but has no bitmap.
            return new LoadImageTask.LoadResult(this.uri, e);
        }
    }

    @Override
    public void onPostExecute(LoadImageTask.LoadResult loadResult) {
        if (loadResult != null) {
            boolean delivered = false;
            if (!this.isCancelled()) {
                CropImageView cropImageView = this.viewRef.get();
                if (cropImageView != null) {
                    delivered = true;
                    cropImageView.onLoadTaskComplete(loadResult);
                }
            }

            // A bitmap that no view will take is recycled here.
            if (!delivered && loadResult.bitmap != null) {
                loadResult.bitmap.recycle();
            }
        }
    }

    /**
     * Holds either a loaded bitmap with its decode sample size and applied rotation, or an error
     * with sample size and rotation both 0.
     */
    public static final class LoadResult {
        public final Uri uri;

        public final Bitmap bitmap;

        public final int loadSampleSize;

        public final int degreesRotated;

        public final Exception error;

        /**
         * exifRotation is stored as degreesRotated, the rotation that rotateBitmapByExif reports.
         */
        public LoadResult(Uri uri, Bitmap bitmap, int loadSampleSize, int exifRotation) {
            this.uri = uri;
            this.bitmap = bitmap;
            this.loadSampleSize = loadSampleSize;
            this.degreesRotated = exifRotation;
            this.error = null;
        }

        public LoadResult(Uri uri, Exception error) {
            this.uri = uri;
            this.bitmap = null;
            this.loadSampleSize = 0;
            this.degreesRotated = 0;
            this.error = error;
        }
    }
}
