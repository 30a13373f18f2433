/*
 * Folder-selection callback that passes the chosen ImageBucket's image list and name to the picker
 * activity's static showFolderImages for the bound activity.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

public class FolderSelectListener implements OnFolderSelectListener {
    public final ImagePickerActivity activity;

    public FolderSelectListener(ImagePickerActivity imagePickerActivity) {
        this.activity=imagePickerActivity;
    }
    @Override
    public void onFolderSelected(ImageBucket folder) {
        ImagePickerActivity.showFolderImages(activity,folder.getImages(),folder.getName());
    }
}
