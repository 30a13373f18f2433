package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.glass.ImagePicker.model.Image;

/**
 * Parcelable creator that rebuilds a picked Image from its id, name and path.
 */
public final class ImageCreator implements Parcelable.Creator<Image> {

    public Image createFromParcel(Parcel source) {
        return new Image(source.readLong(), source.readString(), source.readString());
    }

    public Image[] newArray(int size) {
        return new Image[size];
    }
}
