/*
 * Fluent builder that fills a Config with picker options and launches either the picker screen or
 * the camera screen for a result. of(Activity) or of(Fragment) returns a builder whose
 * ConfigHolder base has already filled defaults from string resources. Setters then overwrite
 * single fields and return the same builder for chaining. start() calls createIntent(), which puts
 * the Config under the ImagePickerConfig extra, and only the cameraOnly flag picks
 * ImagePickerActivity or CameraActivty. The outer ImagePicker object just holds a builder's
 * config.
 */
package carnival.MitUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import androidx.fragment.app.Fragment;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.model.SavePath;
import exito.photo.frame.glass.ImagePicker.ui.camera.CameraActivty;
import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.glass.R;

import java.util.ArrayList;

public class ImagePicker {
    /**
     * Stores a reference to the builder's Config, so setters called on that builder later also
     * change this object's config.
     */
    public ImagePicker(Builder builder) {
        this.config=builder.config;
    }

    public Config config;
    public static abstract class ConfigHolder {
        /**
         * Allocated before the constructor body runs, so the defaults below always have a Config
         * to write into.
         */
        public Config config=new Config();

        /**
         * Defaults are single selection, folder mode, camera tile and done button shown, a limit
         * of Integer.MAX_VALUE, SavePath.DEFAULT, no return after capture, not camera-only and an
         * empty selection. The four titles come from string resources, so the context must be
         * non-null.
         */
        public ConfigHolder(Context context) {
            Resources resources=context.getResources();
            config.setMultipleMode(false);
            config.setFolderMode(true);
            config.setShowCamera(true);
            config.setShowDoneButton(true);
            config.setLimit(Integer.MAX_VALUE);
            config.setDoneTitle(resources.getString(R.string.imagepicker_action_done));
            config.setFolderTitle(resources.getString(R.string.imagepicker_title_folder));
            config.setImageTitle(resources.getString(R.string.imagepicker_title_image));
            config.setLimitMessage(resources.getString(R.string.imagepicker_msg_limit_images));
            config.setSavePath(SavePath.DEFAULT);
            config.setReturnAfterCapture(false);
            config.setCameraOnly(false);
            config.setSelectedImages(new ArrayList<Image>());
        }
    }

    public static abstract class Builder extends ConfigHolder {
        public Builder(Activity activity) {
            super(activity);
        }

        /**
         * fragment.getContext() is null for a fragment that is not attached, and the resource
         * lookup in ConfigHolder would then throw a NullPointerException, so build from an
         * attached fragment.
         */
        public Builder(Fragment fragment) {
            super(fragment.getContext());
        }

        /**
         * Set folder name
         *
         * @param name Folder name
         * @return this builder
         */
        public Builder setFolderName(String name) {
            config.setFolderName(name);
            return this;
        }

        /**
         * Set multiple mode boolean
         *
         * @param multipleMode multiple mode boolean
         * @return this builder
         */
        public Builder setMultipleMode(boolean multipleMode) {
            config.setMultipleMode(multipleMode);
            return this;
        }

        /**
         * Set camera icon shown boolean
         *
         * @param isShowCamera true / false
         * @return this builder
         */
        public Builder setShowCamera(boolean isShowCamera) {
            config.setShowCamera(isShowCamera);
            return this;
        }

        public Builder setDoneText(String doneTitle) {
            config.setDoneTitle(doneTitle);
            return this;
        }

        /**
         * Set folder mode or not. Default is true.
         *
         * @param isFolderMode true/false
         * @return this builder
         */
        public Builder setFolderMode(boolean isFolderMode) {
            config.setFolderMode(isFolderMode);
            return this;
        }

        /**
         * Set title
         *
         * @param title title
         */
        public Builder setTitle(String title) {
            config.setTitle(title);
            return this;
        }

        /**
         * Wraps the string in a new SavePath with false as its second argument, replacing the
         * SavePath.DEFAULT default.
         */
        public Builder setSavePath(String savePath) {
            config.setSavePath(new SavePath(savePath, false));
            return this;
        }

        public Builder setSaveDirectory(String saveDir) {
            config.setSaveDirectory(saveDir);
            return this;
        }

        /**
         * Writes Config's image label, not its image title; the image title is set through
         * setImageTitleText.
         */
        public Builder setImageTitle(String imageTitle) {
            config.setImageLabel(imageTitle);
            return this;
        }

        public Builder setMessage(String message) {
            config.setMessage(message);
            return this;
        }

        /**
         * Calls Config.setLimitText, while the constructor's default goes through
         * Config.setLimitMessage.
         */
        public Builder setLimitMessage(String limitMessage) {
            config.setLimitText(limitMessage);
            return this;
        }

        public Builder setLimit(int limit) {
            config.setLimit(limit);
            return this;
        }

        public Builder setDoneTitle(String title) {
            config.setDoneTitle(title);
            return this;
        }

        public Builder setFolderTitle(String title) {
            config.setFolderTitle(title);
            return this;
        }

        public Builder setCameraOnly(boolean cameraOnly) {
            config.setCameraOnly(cameraOnly);
            return this;
        }

        public Builder setImageTitleText(String text) {
            config.setImageTitle(text);
            return this;
        }

        public Builder setShowImage(boolean showImage) {
            config.setShowImage(showImage);
            return this;
        }

        public Builder setShowDoneButton(boolean showDoneButton) {
            config.setShowDoneButton(showDoneButton);
            return this;
        }

        public Builder setReturnAfterCapture(boolean isReturn) {
            config.setReturnAfterCapture(isReturn);
            return this;
        }

        /**
         * A code of 0 counts as unset, and start() then uses 100.
         */
        public Builder setRequestCode(int code) {
            config.setRequestCode(code);
            return this;
        }

        public Builder setSelectedImages(ArrayList<Image> selectedImages) {
            config.setSelectedImages(selectedImages);
            return this;
        }

        /**
         * Each subclass's start() builds its launch Intent through this method.
         */
        public abstract Intent createIntent();

        public abstract void start();
    }

    static class ActivityBuilder extends Builder {
        public Activity activity;
        public ActivityBuilder(Activity activity) {
            super(activity);
            this.activity = activity;
        }

        @Override
        public Intent createIntent() {
            Intent intent = null;
            // Both branches put the Config under the same ImagePickerConfig key; only the
            // camera-only branch adds FLAG_ACTIVITY_NO_ANIMATION.
            if (!config.isCameraOnly()) {
                intent = new Intent(activity, ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig", config);
            } else {
                intent = new Intent(activity, CameraActivty.class);
                intent.putExtra("ImagePickerConfig", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            return intent;
        }

        @Override
        public void start() {
            Intent intent = createIntent();
            // Example: setRequestCode(7) launches with 7, while leaving it at 0 launches with 100;
            // the caller's onActivityResult must match that code.
            int requestCode = config.getRequestCode() != 0 ? config.getRequestCode() : 100;

            if (!config.isCameraOnly()) {
                activity.startActivityForResult(intent, requestCode);
            } else {

                // Sets the activity's pending transition to no animation before the camera screen
                // starts, in line with the no-animation flag on its intent.
                activity.overridePendingTransition(0, 0);
                activity.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Follows the same flow as ActivityBuilder, but the fragment starts the activity, so the
     * result comes back to the fragment's onActivityResult.
     */
    static class FragmentBuilder extends Builder {

        public Fragment fragment;

        public FragmentBuilder(Fragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @Override
        public Intent createIntent() {
            Intent intent = null;
            if (!config.isCameraOnly()) {
                // getActivity() is null for a detached fragment, so createIntent and start need
                // the fragment to be attached.
                intent = new Intent(fragment.getActivity(), ImagePickerActivity.class);
                intent.putExtra("ImagePickerConfig", config);
            } else {
                intent = new Intent(fragment.getActivity(), CameraActivty.class);
                intent.putExtra("ImagePickerConfig", config);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            }
            return intent;
        }

        @Override
        public void start() {
            Intent intent = createIntent();
            int requestCode = config.getRequestCode() != 0 ? config.getRequestCode() : 100;

            if (!config.isCameraOnly()) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                fragment.getActivity().overridePendingTransition(0, 0);
                fragment.startActivityForResult(intent, requestCode);
            }
        }
    }

    /**
     * Entry point; the returned builder launches from this activity and the result comes back to
     * it.
     */
    public static Builder of(Activity activity) {
        return new ActivityBuilder(activity);
    }

    public static Builder of(Fragment fragment) {
        return new FragmentBuilder(fragment);
    }
}
