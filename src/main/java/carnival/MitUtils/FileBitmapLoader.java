/*
 * Reads the same file twice: a bounds-only decode measures the picture, and a second decode reads
 * its pixels at a power-of-two sample size. The uri's path is opened directly as a file path.
 */
package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Decodes the picture file a uri points at, halved until no side exceeds MAX_SIDE. */
public class FileBitmapLoader {
    public static final int MAX_SIDE = 1080;

    public static Bitmap load(Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(uri, options);
        int sampleSize = 1;
        // For a 4000x3000 picture, 4000 and 2000 exceed 1080 but 1000 does not, so sample 4 gives
        // about 1000x750. If the bounds pass cannot read the file, outWidth is -1, the loop stops
        // at 1 and the second decode returns null.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return decode(uri, options);
    }

    private static Bitmap decode(Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream input = new FileInputStream(uri.getPath());
        try {
            return BitmapFactory.decodeStream(input, null, options);
        } finally {
            input.close();
        }
    }
}
