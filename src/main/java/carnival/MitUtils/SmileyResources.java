package carnival.MitUtils;

public class SmileyResources {
    /** The folder on external storage that the final screen saves into and My Creations lists. */
    public static final String DIRECTORY_NAME = "Glass Photo Frame";
    public static final String SHARE_TEXT = "Made with Glass Photo Frame";
}
