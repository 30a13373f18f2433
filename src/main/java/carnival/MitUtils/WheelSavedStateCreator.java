/*
 * Parcelable creator that restores ProgressWheel.WheelSavedState through its two-argument
 * constructor, passing null as the second argument, and allocates typed arrays for unparceling.
 */
package carnival.MitUtils;

import android.os.Parcel;
import android.os.Parcelable;

import exito.photo.frame.glass.ImagePicker.widget.ProgressWheel;

public final class WheelSavedStateCreator implements Parcelable.Creator<ProgressWheel.WheelSavedState> {

    public ProgressWheel.WheelSavedState createFromParcel(Parcel source) {
        return new ProgressWheel.WheelSavedState(source, null);
    }

    public ProgressWheel.WheelSavedState[] newArray(int size) {
        return new ProgressWheel.WheelSavedState[size];
    }
}
