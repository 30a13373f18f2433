package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.model.SavePath;

/**
 * Parcelable creator that rebuilds the picker's Config in the order Config.writeToParcel wrote it.
 */
public final class ConfigCreator implements Parcelable.Creator<Config> {

    public Config createFromParcel(Parcel source) {
        Config config = new Config();
        boolean[] flags = new boolean[6];
        source.readBooleanArray(flags);
        config.multipleMode = flags[0];
        config.folderMode = flags[1];
        config.showCamera = flags[2];
        config.showDoneButton = flags[3];
        config.cameraOnly = flags[4];
        config.limit = source.readInt();
        config.requestCode = source.readInt();
        String[] texts = source.createStringArray();
        config.doneTitle = texts[0];
        config.folderTitle = texts[1];
        config.imageTitle = texts[2];
        config.limitMessage = texts[3];
        config.savePath = new SavePath(texts[4], flags[5]);
        source.readTypedList(config.selectedImages, Image.CREATOR);
        return config;
    }

    public Config[] newArray(int size) {
        return new Config[size];
    }
}
