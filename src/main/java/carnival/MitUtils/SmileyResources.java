package carnival.MitUtils;

import exito.photo.frame.glass.R;

public class SmileyResources {
    /** The folder on external storage that the final screen saves into and My Creations lists. */
    public static final String DIRECTORY_NAME = "Glass Photo Frame";
    public static final String SHARE_TEXT = "Made with Glass Photo Frame";

    /** The sticker sets by category: "1" cake to "8" love, as SmileyActivity and EditActivity number them. */
    public static final Integer[] cakeSmileys = {R.drawable.smiley_cake1, R.drawable.smiley_cake2, R.drawable.smiley_cake3};
    public static final Integer[] cartoonSmileys = {R.drawable.smiley_cartoon1, R.drawable.smiley_cartoon2, R.drawable.smiley_cartoon3};
    public static final Integer[] comicSmileys = {R.drawable.smiley_comic1, R.drawable.smiley_comic2, R.drawable.smiley_comic3};
    public static final Integer[] emojiSmileys = {R.drawable.smiley_emoji1, R.drawable.smiley_emoji2, R.drawable.smiley_emoji3};
    public static final Integer[] faceSmileys = {R.drawable.smiley_face1, R.drawable.smiley_face2, R.drawable.smiley_face3};
    public static final Integer[] flowerSmileys = {R.drawable.smiley_flower1, R.drawable.smiley_flower2, R.drawable.smiley_flower3};
    public static final Integer[] glassSmileys = {R.drawable.smiley_glass1, R.drawable.smiley_glass2, R.drawable.smiley_glass3};
    public static final Integer[] loveSmileys = {R.drawable.smiley_love1, R.drawable.smiley_love2, R.drawable.smiley_love3};

    /** The editor's shapes: masks (opaque where the photo stays) and their thumbnails, by index. */
    public static final Integer[] shapeMasks = {R.drawable.shape_mask1, R.drawable.shape_mask2};
    public static final Integer[] shapeThumbnails = {R.drawable.shape_thumb1, R.drawable.shape_thumb2};
}
