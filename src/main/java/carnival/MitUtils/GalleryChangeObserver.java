/*
 * ContentObserver that answers every change notification, whether or not selfChange is set, by
 * calling the picker activity's static refreshImages. The Handler given to the constructor decides
 * which thread onChange runs on.
 */
package carnival.MitUtils;

import android.database.ContentObserver;
import android.os.Handler;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class GalleryChangeObserver extends ContentObserver {
   public final ImagePickerActivity activity;

    public GalleryChangeObserver(ImagePickerActivity imagePickerActivity, Handler handler) {
        super(handler);
        this.activity=imagePickerActivity;
    }

    @Override
    public void onChange(boolean selfChange) {
        ImagePickerActivity.refreshImages(activity);
    }
}
