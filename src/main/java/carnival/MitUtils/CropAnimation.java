/*
 * Animates a crop change over 300 ms by blending, on each frame, the crop window rectangle, eight
 * crop-point coordinates and nine image-matrix values between a start and an end snapshot. Callers
 * must call setStartState and then setEndState before starting it, since applyTransformation reads
 * both snapshots. Each frame writes the blended values to the overlay and the image view and
 * invalidates both. The animation is its own listener and clears itself from the image view when
 * it ends.
 */
package carnival.MitUtils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import exito.photo.frame.glass.crop.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    /**
     * Eight floats hold four x,y point pairs; the current arrays and rectangle are reused on every
     * frame rather than reallocated.
     */
    public final float[] currentCropPoints = new float[8];
    public final float[] currentImageMatrix = new float[9];
    public final RectF currentCropRect = new RectF();
    public final float[] endCropPoints = new float[8];
    public final RectF endCropRect = new RectF();
    public final float[] endImageMatrix = new float[9];
    public final ImageView imageView;
    public final CropOverlayView overlayView;
    public final float[] startCropPoints = new float[8];
    public final RectF startCropRect = new RectF();
    public final float[] startImageMatrix = new float[9];

    public CropAnimation(ImageView imageView, CropOverlayView overlayView) {
        this.imageView = imageView;
        this.overlayView = overlayView;
        // Fill-after keeps the last frame's values applied once the animation ends, and the
        // accelerate-decelerate curve shapes the interpolatedTime each frame receives.
        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    public void setStartState(float[] cropPoints, Matrix imageMatrix) {
        // reset rewinds the animation so one instance can run again for a new change; cropPoints
        // needs at least eight entries or arraycopy throws.
        reset();
        System.arraycopy(cropPoints, 0, this.startCropPoints, 0, 8);
        // The rectangle is read from the overlay at call time, not passed in, so the overlay must
        // already show the start crop here.
        this.startCropRect.set(this.overlayView.getCropWindowRect());
        imageMatrix.getValues(this.startImageMatrix);
    }

    public void setEndState(float[] cropPoints, Matrix imageMatrix) {
        System.arraycopy(cropPoints, 0, this.endCropPoints, 0, 8);
        // Likewise, the overlay must already have been moved to the end crop before this call.
        this.endCropRect.set(this.overlayView.getCropWindowRect());
        imageMatrix.getValues(this.endImageMatrix);
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        this.imageView.clearAnimation();
    }

    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * Every value is start + (end - start) * t with t from 0 to 1; a left edge moving from 100 to
     * 200 is 125 at t = 0.25.
     */
    public void applyTransformation(float interpolatedTime, Transformation t) {
        RectF rect = this.currentCropRect;
        rect.left = this.startCropRect.left + ((this.endCropRect.left - this.startCropRect.left) * interpolatedTime);
        rect.top = this.startCropRect.top + ((this.endCropRect.top - this.startCropRect.top) * interpolatedTime);
        rect.right = this.startCropRect.right + ((this.endCropRect.right - this.startCropRect.right) * interpolatedTime);
        rect.bottom = this.startCropRect.bottom + ((this.endCropRect.bottom - this.startCropRect.bottom) * interpolatedTime);
        this.overlayView.setCropWindowRect(rect);
        for (int i = 0; i < this.currentCropPoints.length; i += 1) {
            this.currentCropPoints[i] = this.startCropPoints[i] + ((this.endCropPoints[i] - this.startCropPoints[i]) * interpolatedTime);
        }
        this.overlayView.setBounds(this.currentCropPoints, this.imageView.getWidth(), this.imageView.getHeight());
        for (int i = 0; i < this.currentImageMatrix.length; i += 1) {
            this.currentImageMatrix[i] = this.startImageMatrix[i] + ((this.endImageMatrix[i] - this.startImageMatrix[i]) * interpolatedTime);
        }

        // The blended values are written into the view's own matrix and set back so the view draws
        // with them.
        Matrix imageMatrix = this.imageView.getImageMatrix();
        imageMatrix.setValues(this.currentImageMatrix);
        this.imageView.setImageMatrix(imageMatrix);
        this.imageView.invalidate();
        this.overlayView.invalidate();
    }
}
