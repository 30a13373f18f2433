/*
 * Bitmap steps of the crop flow, each reading from or writing to a content uri.
 * decodeSampledBitmap and rotateBitmapByExif give the shown image with its sample size and its
 * EXIF turn. cropBitmapFromUri later decodes the uri again at a sample size chosen for the
 * requested output, scales the crop points to match, turns the image the same way and cuts the
 * crop. resizeBitmap and writeBitmapToUri finish the result. rotateBitmapByExif and resizeBitmap
 * recycle the bitmap passed in whenever they return a different one, so after either call only the
 * returned bitmap may be used.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import exito.photo.frame.glass.crop.CropImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decoding, EXIF rotation, cropping, resizing and writing for LoadImageTask and CropImageTask.
 */
public final class CropImageUtils {

    /**
     * Pairs a bitmap with the inSampleSize it was decoded at; multiplying its coordinates by
     * sampleSize maps them back to the full-resolution image.
     */
    public static final class SampledBitmap {
        public final Bitmap bitmap;

        public final int sampleSize;

        public SampledBitmap(Bitmap bitmap, int sampleSize) {
            this.bitmap = bitmap;
            this.sampleSize = sampleSize;
        }
    }

    /**
     * degrees is the turn already applied to bitmap: 0, 90, 180 or 270.
     */
    public static final class RotatedBitmap {
        public final Bitmap bitmap;

        public final int degrees;

        public RotatedBitmap(Bitmap bitmap, int degrees) {
            this.bitmap = bitmap;
            this.degrees = degrees;
        }
    }

    /**
     * Halves the image while it still covers reqWidth x reqHeight.
     */
    public static SampledBitmap decodeSampledBitmap(Context context, Uri uri, int reqWidth, int reqHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        // For a 4000x3000 image with 1000x1000 requested, 2000x1500 still covers the request but
        // 1000x750 does not, so the sample size is 2.
        int sampleSize = BitmapUtils.sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        return new SampledBitmap(decode(context, uri, sampleSize), sampleSize);
    }

    public static RotatedBitmap rotateBitmapByExif(Bitmap bitmap, Context context, Uri uri) throws IOException {
        int degrees;
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            // A missing tag, and any orientation other than the three plain turns (mirrored ones,
            // for example), give 0 degrees.
            switch (new ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    degrees = 0;
            }
        }
        return new RotatedBitmap(rotate(bitmap, degrees), degrees);
    }

    /**
     * points are in the coordinates of the image decoded at sampleSize and turned by exifRotation.
     * The image is decoded again at the largest sample size that keeps the crop at least reqWidth x
     * reqHeight, and cropped there.
     */
    public static SampledBitmap cropBitmapFromUri(Context context, Uri uri, float[] points, int rotation, int sampleSize, int exifRotation, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY, int reqWidth, int reqHeight) throws IOException {
        // Unlimited bounds and no aspect fix give the plain bounding box of the points, which is
        // used here only for its size.
        Rect rect = getRect(points, Integer.MAX_VALUE, Integer.MAX_VALUE, false, 1, 1);
        // The box times sampleSize is the crop at full resolution. For example, a 500x400 box at
        // sampleSize 4 is 2000x1600; with 500x500 requested the new sample is 2, because 500x400
        // at sample 4 no longer covers the request. A reqWidth of 0 or less decodes at full size.
        int sample = reqWidth > 0 ? BitmapUtils.sampleSize(rect.width() * sampleSize, rect.height() * sampleSize, reqWidth, reqHeight) : 1;
        float[] scaled = new float[points.length];
        for (int i = 0; i < points.length; i++) {
            // Maps each coordinate to the new decode: a point at 100 with sampleSize 4 and sample
            // 2 becomes 200.
            scaled[i] = points[i] * sampleSize / sample;
        }
        // The image is turned before cropping because the points were taken on the EXIF-turned
        // image.
        Bitmap full = rotate(decode(context, uri, sample), exifRotation);
        Bitmap cropped = cropBitmap(full, scaled, rotation, fixAspectRatio, aspectRatioX, aspectRatioY);
        // Bitmap.createBitmap may return its source itself, and in that case the source must not
        // be recycled.
        if (cropped != full) {
            full.recycle();
        }
        return new SampledBitmap(cropped, sample);
    }

    /**
     * Cuts the box of points out of bitmap (trimmed to the aspect ratio when it is fixed) and turns
     * it by rotation degrees.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, float[] points, int rotation, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        Rect rect = getRect(points, bitmap.getWidth(), bitmap.getHeight(), fixAspectRatio, aspectRatioX, aspectRatioY);
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        // The rotation is applied inside createBitmap, so at 90 or 270 degrees the result's width
        // and height swap.
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height(), matrix, true);
    }

    public static Bitmap resizeBitmap(Bitmap bitmap, int reqWidth, int reqHeight, CropImageView.SizeOptions options) {
        // Only shrinks, and only with RESIZE_INSIDE and both limits positive. A 4000x3000 bitmap
        // with a 1000x1000 limit gets scale min(0.25, 0.333) = 0.25, which gives 1000x750 with the
        // aspect ratio kept.
        if (options == CropImageView.SizeOptions.RESIZE_INSIDE && reqWidth > 0 && reqHeight > 0 && (bitmap.getWidth() > reqWidth || bitmap.getHeight() > reqHeight)) {
            float scale = Math.min((float) reqWidth / bitmap.getWidth(), (float) reqHeight / bitmap.getHeight());
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            if (resized != bitmap) {
                bitmap.recycle();
            }
            return resized;
        }
        return bitmap;
    }

    public static void writeBitmapToUri(Context context, Bitmap bitmap, Uri uri, Bitmap.CompressFormat format, int quality) throws IOException {
        try (OutputStream stream = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(format, quality, stream);
        }
    }

    /**
     * points holds x,y pairs and needs at least one pair. The box is their minimum and maximum,
     * rounded and clamped to width x height.
     */
    private static Rect getRect(float[] points, int width, int height, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
        for (int i = 0; i < points.length; i += 2) {
            left = Math.min(left, points[i]);
            right = Math.max(right, points[i]);
            top = Math.min(top, points[i + 1]);
            bottom = Math.max(bottom, points[i + 1]);
        }
        Rect rect = new Rect(Math.max(0, Math.round(left)), Math.max(0, Math.round(top)), Math.min(width, Math.round(right)), Math.min(height, Math.round(bottom)));
        if (fixAspectRatio) {
            // Compares the two ratios by cross-multiplying in ints. For example, 400x300 at 1:1
            // gives 400 > 300, so right moves to left + 300 and the box becomes 300x300. The left
            // and top edges stay where they are.
            if (rect.width() * aspectRatioY > rect.height() * aspectRatioX) {
                rect.right = rect.left + rect.height() * aspectRatioX / aspectRatioY;
            } else {
                rect.bottom = rect.top + rect.width() * aspectRatioY / aspectRatioX;
            }
        }
        return rect;
    }

    private static Bitmap rotate(Bitmap bitmap, int degrees) {
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The input is recycled, so only the returned bitmap may be used afterwards.
        bitmap.recycle();
        return rotated;
    }

    private static Bitmap decode(Context context, Uri uri, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = decode(context, uri, options);
        // decodeStream returns null for data it cannot read, and this turns that into an
        // IOException naming the uri.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        return bitmap;
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) throws IOException {
        // Each call opens the uri anew and closes it when done, so the bounds pass and the pixel
        // pass read separate streams.
        try (InputStream stream = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(stream, null, options);
        }
    }
}
