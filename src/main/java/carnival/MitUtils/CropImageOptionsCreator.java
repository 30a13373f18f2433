/*
 * Parcelable creator that rebuilds CropImageOptions through its Parcel constructor and allocates
 * typed arrays for bulk unparceling.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.glass.crop.CropImageOptions;

public final class CropImageOptionsCreator implements Parcelable.Creator<CropImageOptions> {

    public CropImageOptions createFromParcel(Parcel source) {
        return new CropImageOptions(source);
    }

    public CropImageOptions[] newArray(int size) {
        return new CropImageOptions[size];
    }
}
