/*
 * Carries the picker's options between screens as a Parcelable. writeToParcel packs six booleans
 * into one array, then the two ints, then five strings into one array, then the selected images.
 * The Parcel constructor reads them back in the same order and slot layout. Fields outside those
 * arrays, such as returnAfterCapture, showImage, folderName, imageLabel, message and title, are
 * not written, so a received Config has them at their defaults.
 */
package exito.photo.frame.glass.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.ConfigCreator;

import java.util.ArrayList;

/**
 * The picker's settings, sent to the picker and camera screens as the "ImagePickerConfig" extra.
 */
public class Config implements Parcelable {
    public boolean multipleMode, folderMode, showCamera, showDoneButton, returnAfterCapture, cameraOnly, showImage;
    public int limit, requestCode;
    public String doneTitle, folderTitle, imageTitle, limitMessage, folderName, imageLabel, message, title;
    /**
     * Starts as the shared DEFAULT instance, which names the "Camera" folder under Pictures.
     */
    public SavePath savePath = SavePath.DEFAULT;
    public ArrayList<Image> selectedImages = new ArrayList<Image>();

    public Config() {
    }

    /** Reads a Config in the order writeToParcel writes it. */
    public Config(Parcel source) {
        // The array must be six long, the length writeToParcel writes, because
        // Parcel.readBooleanArray rejects a length mismatch; slot 5 holds the save path's
        // full-path flag.
        boolean[] flags = new boolean[6];
        source.readBooleanArray(flags);
        multipleMode = flags[0];
        folderMode = flags[1];
        showCamera = flags[2];
        showDoneButton = flags[3];
        cameraOnly = flags[4];
        limit = source.readInt();
        requestCode = source.readInt();
        // Slot 4 holds the save path string that pairs with flags[5].
        String[] texts = source.createStringArray();
        doneTitle = texts[0];
        folderTitle = texts[1];
        imageTitle = texts[2];
        limitMessage = texts[3];
        savePath = new SavePath(texts[4], flags[5]);
        // Fills the list created when the field was initialised, and rebuilds each Image through
        // Image.CREATOR.
        source.readTypedList(selectedImages, Image.CREATOR);
    }

    public boolean isMultipleMode() {
        return multipleMode;
    }

    public void setMultipleMode(boolean multipleMode) {
        this.multipleMode = multipleMode;
    }

    public boolean isFolderMode() {
        return folderMode;
    }

    public void setFolderMode(boolean folderMode) {
        this.folderMode = folderMode;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public boolean isAlwaysShowDoneButton() {
        return showDoneButton;
    }

    public void setShowDoneButton(boolean showDoneButton) {
        this.showDoneButton = showDoneButton;
    }

    public void setReturnAfterCapture(boolean returnAfterCapture) {
        this.returnAfterCapture = returnAfterCapture;
    }

    public boolean isCameraOnly() {
        return cameraOnly;
    }

    public void setCameraOnly(boolean cameraOnly) {
        this.cameraOnly = cameraOnly;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public int getMaxSize() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getDoneTitle() {
        return doneTitle;
    }

    public void setDoneTitle(String doneTitle) {
        this.doneTitle = doneTitle;
    }

    public String getFolderTitle() {
        return folderTitle;
    }

    public void setFolderTitle(String folderTitle) {
        this.folderTitle = folderTitle;
    }

    public String getImageTitle() {
        return imageTitle;
    }

    public void setImageTitle(String imageTitle) {
        this.imageTitle = imageTitle;
    }

    public String getLimitMessage() {
        return limitMessage;
    }

    public void setLimitMessage(String limitMessage) {
        this.limitMessage = limitMessage;
    }

    /**
     * Writes the same field as setLimitMessage.
     */
    public void setLimitText(String limitText) {
        this.limitMessage = limitText;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the save-location object itself, so changing its fields changes this Config's path.
     */
    public SavePath getImageDirectory() {
        return savePath;
    }

    public void setSavePath(SavePath savePath) {
        this.savePath = savePath;
    }

    /**
     * A directory set here is always treated as a full path, not as a folder under Pictures.
     */
    public void setSaveDirectory(String directory) {
        this.savePath = new SavePath(directory, true);
    }

    public ArrayList<Image> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(ArrayList<Image> selectedImages) {
        this.selectedImages = selectedImages;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // savePath must be non-null here, and the slot order must match the order the Parcel
        // constructor reads.
        dest.writeBooleanArray(new boolean[]{multipleMode, folderMode, showCamera, showDoneButton, cameraOnly, savePath.isFullPath()});
        dest.writeInt(limit);
        dest.writeInt(requestCode);
        // Index 4 must stay the save path so that it matches texts[4] in the constructor.
        dest.writeStringArray(new String[]{doneTitle, folderTitle, imageTitle, limitMessage, savePath.getPath()});
        dest.writeTypedList(selectedImages);
    }

    /**
     * Parcel finds this static field by its name, CREATOR, when it rebuilds a Config.
     */
    public static final Creator<Config> CREATOR = new ConfigCreator();
}
