/*
 * Keeps the image picker in step with the selection. Each change calls onSelectionUpdated, and in
 * single-pick mode a non-empty selection also ends picking through onDone.
 */
package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;

import java.util.List;

public class ImagePickerSelectionListener implements SelectionChangeListener {
    public final ImagePickerActivity activity;

    public ImagePickerSelectionListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesSelected(List<Image> items) {
        // This runs on every change, including one that empties the selection; only the onDone
        // call below is conditional.
        ImagePickerActivity.onSelectionUpdated(activity);
        // in single-pick mode a selection finishes the picker right away
        if (!ImagePickerActivity.getConfig(activity).isMultipleMode() && !items.isEmpty())
            ImagePickerActivity.onDone(activity);
    }
}
