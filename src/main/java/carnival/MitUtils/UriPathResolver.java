package carnival.MitUtils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Turns a uri's path into a file path: a file's path stays as it is, and a media store path
 * (such as /external/images/media/12) becomes the file that the media store names.
 */
public class UriPathResolver {
    public static String resolve(Context context, String path) {
        if (new File(path).exists()) {
            return path;
        }
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://media" + path),
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return path;
    }
}
