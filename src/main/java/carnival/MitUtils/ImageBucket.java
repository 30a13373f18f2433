package carnival.MitUtils;

import exito.photo.frame.glass.ImagePicker.model.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the media store with the images found in it.
 */
public class ImageBucket {
    public String name;
    public List<Image> images = new ArrayList<Image>();

    public ImageBucket(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }
}
