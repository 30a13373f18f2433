/*
 * Entry point to the crop screen. activity(uri) returns a builder that fills a CropImageOptions
 * object. start launches CropImageActivity with the source uri as the intent's data and the
 * options as an extra, under request code 203. Afterwards, getActivityResult rebuilds a CropResult
 * from the returned data uri and the error extra.
 */
package exito.photo.frame.glass.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Starts the crop screen and reads its result: RESULT_OK with the cropped file's uri, or 204 with
 * the error.
 */
public final class CropImage {
    /**
     * Callers compare requestCode in onActivityResult against this value to recognise the crop
     * screen's answer.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    public static final String CROP_IMAGE_EXTRA_OPTIONS = "CROP_IMAGE_EXTRA_OPTIONS";

    public static final String CROP_IMAGE_EXTRA_ERROR = "CROP_IMAGE_EXTRA_ERROR";

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Null when the screen was left without a result (no intent).
     */
    public static CropImageView.CropResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        // getSerializableExtra returns null when the extra is missing, and casting null is
        // allowed, so a success gives a null error.
        return new CropImageView.CropResult(data.getData(), (Exception) data.getSerializableExtra(CROP_IMAGE_EXTRA_ERROR));
    }

    public static final class ActivityBuilder {
        private final Uri source;

        /**
         * Starts from CropImageOptions' defaults: guidelines OFF, a 1:1 ratio and a longest side
         * of 1080.
         */
        private final CropImageOptions options = new CropImageOptions();

        private ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.options.guidelines = guidelines;
            return this;
        }

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            this.options.multiTouchEnabled = multiTouchEnabled;
            return this;
        }

        public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
            this.options.fixAspectRatio = fixAspectRatio;
            return this;
        }

        public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
            this.options.aspectRatioX = aspectRatioX;
            this.options.aspectRatioY = aspectRatioY;
            return this;
        }

        public void start(Activity activity) {
            // The options are written into the intent as a Parcelable and read back on the crop
            // screen.
            Intent intent = new Intent(activity, CropImageActivity.class).setData(this.source);
            activity.startActivityForResult(intent.putExtra(CROP_IMAGE_EXTRA_OPTIONS, this.options), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
