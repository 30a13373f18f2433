package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

/** Decodes the picture file a uri points at, halved until no side exceeds MAX_SIDE. */
public class FileBitmapLoader {
    public static final int MAX_SIDE = 1080;

    public static Bitmap load(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(uri.getPath(), options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(uri.getPath(), options);
    }
}
