package carnival.MitUtils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /** The composed picture that the editor hands to the final screen. */
    public static Bitmap finalBitmap;
}
