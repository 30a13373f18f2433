package carnival.MitUtils;

import exito.photo.frame.glass.R;

public class SmileyResources {
    /** The folder on external storage that the final screen saves into and My Creations lists. */
    public static final String DIRECTORY_NAME = "Glass Photo Frame";
    public static final String SHARE_TEXT = "Made with Glass Photo Frame";

    /** The editor's shapes: masks (opaque where the photo stays) and their thumbnails, by index. */
    public static final Integer[] shapeMasks = {R.drawable.shape_mask1, R.drawable.shape_mask2};
    public static final Integer[] shapeThumbnails = {R.drawable.shape_thumb1, R.drawable.shape_thumb2};
}
