package exito.photo.frame.glass.crop;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.CropImageOptionsCreator;

/**
 * What the builder sets for the crop screen; it travels to the screen in the intent.
 */
public class CropImageOptions implements Parcelable {
    public static final Parcelable.Creator<CropImageOptions> CREATOR = new CropImageOptionsCreator();

    public CropImageView.Guidelines guidelines = CropImageView.Guidelines.OFF;

    public boolean multiTouchEnabled;

    public boolean fixAspectRatio;

    public int aspectRatioX = 1;

    public int aspectRatioY = 1;

    /**
     * Longest side in pixels of the saved crop; a bigger crop is scaled down to fit.
     */
    public int applyValue = 1080;

    public CropImageOptions() {
    }

    public CropImageOptions(Parcel in) {
        this.guidelines = CropImageView.Guidelines.values()[in.readInt()];
        this.multiTouchEnabled = in.readInt() != 0;
        this.fixAspectRatio = in.readInt() != 0;
        this.aspectRatioX = in.readInt();
        this.aspectRatioY = in.readInt();
        this.applyValue = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.guidelines.ordinal());
        dest.writeInt(this.multiTouchEnabled ? 1 : 0);
        dest.writeInt(this.fixAspectRatio ? 1 : 0);
        dest.writeInt(this.aspectRatioX);
        dest.writeInt(this.aspectRatioY);
        dest.writeInt(this.applyValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
