package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.glass.ImagePicker.model.Config;

/**
 * Parcelable creator that rebuilds the picker's Config from a Parcel.
 */
public final class ConfigCreator implements Parcelable.Creator<Config> {

    public Config createFromParcel(Parcel source) {
        return new Config(source);
    }

    public Config[] newArray(int size) {
        return new Config[size];
    }
}
