/*
 * Crops an image on a background thread, either from a bitmap in memory or by decoding a Uri, then
 * resizes it and either returns the bitmap or writes it to a save Uri. Each constructor fills one
 * source and leaves the other null. doInBackground picks the source, calls CropImageUtils to crop,
 * resize and optionally write, and wraps the outcome or any exception in a CropResult.
 * onPostExecute hands the result to the CropImageView only if the task was not cancelled and the
 * view still exists; otherwise it recycles the bitmap.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import exito.photo.frame.glass.crop.CropImageView;

import java.lang.ref.WeakReference;

public final class CropImageTask extends AsyncTask<Void, Void, CropImageTask.CropResult> {

    public final Context context;

    public final Bitmap sourceBitmap;

    /**
     * Crop coordinates, passed unchanged to the CropImageUtils crop call.
     */
    public final float[] points;

    public final Uri sourceUri;

    public final int rotation;

    /**
     * Zero for tasks built from a bitmap; for Uri tasks it is forwarded to cropBitmapFromUri.
     */
    public final int sampleSize;

    /**
     * Weak, so a pending task does not keep the view alive; onPostExecute checks it for null
     * before delivering.
     */
    public final WeakReference<CropImageView> viewRef;

    public final int reqWidth;

    public final int reqHeight;

    public final boolean fixAspectRatio;

    public final int aspectRatioX;

    public final int aspectRatioY;

    public final Uri saveUri;

    public final CropImageView.SizeOptions cropOptions;

    public final Bitmap.CompressFormat compressFormat;

    public final int compressQuality;

    public final int exifRotation;

    /**
     * Bitmap source: sourceUri stays null so doInBackground takes the cropBitmap branch, and
     * sampleSize and exifRotation are fixed at 0.
     */
    public CropImageTask(CropImageView cropImageView, Bitmap bitmap, float[] points, int rotation, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight, CropImageView.SizeOptions cropOptions, Uri saveUri, Bitmap.CompressFormat compressFormat, int compressQuality) {
        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        this.sourceBitmap = bitmap;
        this.points = points;
        this.sourceUri = null;
        this.rotation = rotation;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.cropOptions = cropOptions;
        this.saveUri = saveUri;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.sampleSize = 0;
        this.exifRotation = 0;
    }

    /**
     * Uri source: sourceBitmap is null, and doInBackground takes the Uri branch whenever sourceUri
     * is set.
     */
    public CropImageTask(CropImageView cropImageView, Uri uri, float[] points, int rotation, int sampleSize, int exifRotation, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight, CropImageView.SizeOptions cropOptions, Uri saveUri, Bitmap.CompressFormat compressFormat, int compressQuality) {
        this.viewRef = new WeakReference<>(cropImageView);
        this.context = cropImageView.getContext();
        this.sourceUri = uri;
        this.points = points;
        this.rotation = rotation;
        this.fixAspectRatio = fixAspectRatio;
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        this.sampleSize = sampleSize;
        this.exifRotation = exifRotation;
        this.reqWidth = reqWidth;
        this.reqHeight = reqHeight;
        this.cropOptions = cropOptions;
        this.saveUri = saveUri;
        this.compressFormat = compressFormat;
        this.compressQuality = compressQuality;
        this.sourceBitmap = null;
    }

    /**
     * Returns null for a task built from a bitmap.
     */
    public Uri getSourceUri() {
        return this.sourceUri;
    }

    @Override
    public CropImageTask.CropResult doInBackground(Void... params) {
        try {
            // A null result makes onPostExecute do nothing.
            if (isCancelled()) {
                return null;
            }
            // Bitmap sources are cropped as they are, so their result reports sample size 1; only
            // the Uri branch can report the sample size the decode used.
            int sampleSize = 1;
            Bitmap bitmap = null;
            if (this.sourceUri != null) {
                CropImageUtils.SampledBitmap sampled = CropImageUtils.cropBitmapFromUri(this.context, this.sourceUri, this.points, this.rotation, this.sampleSize, this.exifRotation, this.fixAspectRatio, this.aspectRatioX, this.aspectRatioY, this.reqWidth, this.reqHeight);
                bitmap = sampled.bitmap;
                sampleSize = sampled.sampleSize;
            } else if (this.sourceBitmap != null) {
                bitmap = CropImageUtils.cropBitmap(this.sourceBitmap, this.points, this.rotation, this.fixAspectRatio, this.aspectRatioX, this.aspectRatioY);
            }
            // Resizing applies to both sources, before any save.
            bitmap = CropImageUtils.resizeBitmap(bitmap, this.reqWidth, this.reqHeight, this.cropOptions);
            // Without a save Uri the bitmap itself goes back in the result.
            if (this.saveUri == null) {
                return new CropResult(bitmap, sampleSize);
            }
            // After writing, the bitmap is recycled because the result carries only the Uri.
            CropImageUtils.writeBitmapToUri(this.context, bitmap, this.saveUri, this.compressFormat, this.compressQuality);
            if (bitmap != null) {
                bitmap.recycle();
            }
            return new CropResult(this.saveUri, sampleSize);
        } catch (Exception e) {
            // Failures are returned, not thrown; isSave tells the receiver whether a save was
            // requested, and the sample size becomes 1.
            return new CropResult(e, this.saveUri != null);
        }
    }

    @Override
    public void onPostExecute(CropImageTask.CropResult cropResult) {
        if (cropResult != null) {
            boolean delivered = false;
            // Delivery needs both: the task was not cancelled, and the weak reference still
            // resolves.
            if (!isCancelled()) {
                CropImageView cropImageView = viewRef.get();
                if (cropImageView != null) {
                    delivered = true;
                    cropImageView.onCropTaskComplete(cropResult);
                }
            }
            // the result was not delivered, so its bitmap is no longer needed
            if (!delivered && cropResult.bitmap != null) {
                cropResult.bitmap.recycle();
            }
        }
    }

    /**
     * Each constructor sets exactly one of bitmap, uri or error. isSave is true for the Uri form,
     * and true for an error when the task had a save Uri.
     */
    public static final class CropResult {
        public final Bitmap bitmap;

        public final Uri uri;

        public final Exception error;

        public final boolean isSave;

        public final int sampleSize;

        public CropResult(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.uri = null;
            this.error = null;
            this.isSave = false;
            this.sampleSize = sampleSize;
        }

        public CropResult(Uri uri, int sampleSize) {
            this.bitmap = null;
            this.uri = uri;
            this.error = null;
            this.isSave = true;
            this.sampleSize = sampleSize;
        }

        public CropResult(Exception exception, boolean isSave) {
            this.bitmap = null;
            this.uri = null;
            this.error = exception;
            this.isSave = isSave;
            this.sampleSize = 1;
        }
    }
}
