/*
 * Holds one photo's media store id, file name and path, and parcels them so that images can travel
 * in intents and inside Config.
 */
package exito.photo.frame.glass.ImagePicker.model;

import android.os.Parcel;
import android.os.Parcelable;

import carnival.MitUtils.ImageCreator;

/**
 * One photo of the device: its media store id, file name and file path.
 */
public class Image implements Parcelable {
    public long id;
    public String name;
    public String path;

    public Image(long id, String name, String path) {
        this.id = id;
        this.name = name;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written as a long followed by two strings; ImageCreator reads them in exactly this order, so
     * the two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(path);
    }

    public static final Creator<Image> CREATOR = new ImageCreator();
}
