/*
 * A crop view built from a matrix-placed ImageView with a CropOverlayView drawn over it.
 * setImageUriAsync runs LoadImageTask, which calls onLoadTaskComplete. applyImageMatrix then fits
 * the bitmap into the view and gives the overlay the photo's corner points. getCropPoints maps the
 * window back into bitmap pixels through the inverse matrix, and saveCroppedImageAsync hands those
 * points to CropImageTask, which calls onCropTaskComplete. Both completion paths report through
 * the listener, so it has to be set before loading starts.
 */
package exito.photo.frame.glass.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import carnival.MitUtils.CropAnimation;
import carnival.MitUtils.CropImageTask;
import carnival.MitUtils.CropOverlayListener;
import carnival.MitUtils.LoadImageTask;

/**
 * Shows the photo fitted inside the view with the crop window over it.
 */
public class CropImageView extends FrameLayout {
    public enum Guidelines { OFF, ON }

    public enum SizeOptions { NONE, RESIZE_INSIDE }

    public interface OnCropImageCompleteListener {
        /**
         * Called with the saved crop, or with the error when loading or cropping failed.
         */
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    private final ImageView imageView;

    private final CropOverlayView overlayView;

    private final CropAnimation animation;

    /**
     * Maps bitmap pixels to view coordinates; it is also the state the animation moves from and
     * to.
     */
    private final Matrix imageMatrix = new Matrix();

    /**
     * The photo's four corners in view coordinates.
     */
    private final float[] imagePoints = new float[8];

    private OnCropImageCompleteListener listener;

    private Bitmap bitmap;

    private Uri imageUri;

    /**
     * Stays 1 until a load finishes; it is then passed to the crop task together with the
     * rotation.
     */
    private int loadSampleSize = 1;

    private int degreesRotated;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.imageView = new ImageView(context);
        // The MATRIX scale type lets setImageMatrix alone decide where the bitmap is drawn.
        this.imageView.setScaleType(ImageView.ScaleType.MATRIX);
        this.overlayView = new CropOverlayView(context, null);
        this.overlayView.setChangeListener(new CropOverlayListener(this));
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The overlay is added after the image, so it draws on top.
        addView(this.overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.animation = new CropAnimation(this.imageView, this.overlayView);
    }

    public void setOptions(CropImageOptions options) {
        this.overlayView.setOptions(options);
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    public void setImageUriAsync(Uri uri) {
        // The uri is kept because the crop task reads the source again rather than using the
        // displayed bitmap.
        this.imageUri = uri;
        new LoadImageTask(this, uri).execute();
    }

    public void onLoadTaskComplete(LoadImageTask.LoadResult result) {
        if (result.error != null) {
            // Reports a load failure as a result with no uri. With no listener set, this call
            // would throw.
            this.listener.onCropImageComplete(this, new CropResult(null, result.error));
            return;
        }
        this.bitmap = result.bitmap;
        this.loadSampleSize = result.loadSampleSize;
        this.degreesRotated = result.degreesRotated;
        this.imageView.setImageBitmap(this.bitmap);
        // An empty window is reset to its start place once the photo's bounds are known.
        this.overlayView.setCropWindowRect(new RectF());
        // Applied without animation, since there is no earlier placement to animate from.
        applyImageMatrix(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refits only when the layout bounds changed, for example after a rotation.
        if (changed) {
            applyImageMatrix(false);
        }
    }

    /**
     * Fits the photo inside the view, centred, and hands its bounds to the overlay.
     */
    private void applyImageMatrix(boolean animate) {
        // Does nothing until a bitmap exists and the view has been measured; otherwise the scale
        // would come out as 0.
        if (this.bitmap == null || getWidth() == 0) {
            return;
        }
        if (animate) {
            // The start state has to be captured before the matrix is overwritten below.
            this.animation.setStartState(this.imagePoints, this.imageMatrix);
        }
        // Example: a 1080x1920 view with a 2000x1000 bitmap gives min(0.54, 1.92) = 0.54. The
        // scaled image is 1080x540, and the translation is (0, (1920 - 540) / 2) = (0, 690).
        float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        this.imageMatrix.setScale(scale, scale);
        this.imageMatrix.postTranslate((getWidth() - this.bitmap.getWidth() * scale) / 2, (getHeight() - this.bitmap.getHeight() * scale) / 2);
        float w = this.bitmap.getWidth(), h = this.bitmap.getHeight();
        float[] corners = {0, 0, w, 0, w, h, 0, h};
        // Corners are mapped in the order top-left, top-right, bottom-right, bottom-left.
        this.imageMatrix.mapPoints(this.imagePoints, corners);
        this.overlayView.setBounds(this.imagePoints, getWidth(), getHeight());
        if (animate) {
            this.animation.setEndState(this.imagePoints, this.imageMatrix);
            this.imageView.startAnimation(this.animation);
        } else {
            this.imageView.setImageMatrix(this.imageMatrix);
        }
    }

    /**
     * When a drag on the overlay ends, the photo is fitted again around the window.
     */
    public static void handleOverlayChange(CropImageView view, boolean inProgress, boolean animate) {
        // While a drag is still in progress nothing happens; the refit waits for the drag to end.
        if (!inProgress) {
            view.applyImageMatrix(animate);
        }
    }

    /**
     * Moves the window back to its start place.
     */
    public void resetCropRect() {
        if (this.bitmap == null) {
            return;
        }
        // The animation runs from the state captured here to the state captured after the overlay
        // is reset.
        this.animation.setStartState(this.imagePoints, this.imageMatrix);
        this.overlayView.resetCropWindow();
        this.animation.setEndState(this.imagePoints, this.imageMatrix);
        this.imageView.startAnimation(this.animation);
    }

    /**
     * The window's corners in the loaded photo's pixels.
     */
    public float[] getCropPoints() {
        RectF w = this.overlayView.getCropWindowRect();
        // The window's corners are listed in the same order as imagePoints.
        float[] points = {w.left, w.top, w.right, w.top, w.right, w.bottom, w.left, w.bottom};
        Matrix inverse = new Matrix();
        this.imageMatrix.invert(inverse);
        // With the example scale of 0.54 and translation (0, 690), the view point (540, 960) maps
        // to bitmap pixel (1000, 500).
        inverse.mapPoints(points);
        return points;
    }

    /**
     * Crops the photo at full resolution, scales it down to fit maxSize x maxSize and writes it to
     * saveUri; the listener gets the result.
     */
    public void saveCroppedImageAsync(Uri saveUri, Bitmap.CompressFormat format, int quality, int maxSize) {
        CropImageOptions options = this.overlayView.getOptions();
        // The overlay's fixed ratio is passed along, and maxSize is used for both width and height
        // with RESIZE_INSIDE.
        new CropImageTask(this, this.imageUri, getCropPoints(), 0, this.loadSampleSize, this.degreesRotated, options.fixAspectRatio, options.aspectRatioX, options.aspectRatioY, maxSize, maxSize, SizeOptions.RESIZE_INSIDE, saveUri, format, quality).execute();
    }

    public void onCropTaskComplete(CropImageTask.CropResult result) {
        // Converts the task's result into this view's CropResult before calling the listener.
        this.listener.onCropImageComplete(this, new CropResult(result.uri, result.error));
    }

    /**
     * Holds either a uri with a null error or, after a failed load, a null uri with the error.
     */
    public static class CropResult {
        private final Uri uri;

        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return this.uri;
        }

        public Exception getError() {
            return this.error;
        }
    }
}
