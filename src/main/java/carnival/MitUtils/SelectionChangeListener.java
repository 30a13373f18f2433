package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.List;

/**
 * Told the whole selection each time it changes.
 */
public interface SelectionChangeListener {
    void onImagesSelected(List<Image> selected);
}
