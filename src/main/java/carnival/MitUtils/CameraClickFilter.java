/*
 * DismissCondition that ignores the child view, its position and the layout direction, and allows
 * dismissal only while the picker's view manager reports isShowingAlbum.
 */
package carnival.MitUtils;

import android.view.View;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class CameraClickFilter implements DismissCondition {
    public final ImagePickerActivity activity;
    public CameraClickFilter(ImagePickerActivity imagePickerActivity) {
        this.activity=imagePickerActivity;
    }

    @Override
    public boolean canDismiss(View child, int childAdapterPosition, boolean isReverseLayout) {
        return ImagePickerActivity.getViewManager(activity).isShowingAlbum;
    }
}
