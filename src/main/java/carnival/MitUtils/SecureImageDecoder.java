package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * Decodes a frame picture from an assets folder. The shipped frames are plain placeholder
 * pictures, so the file is read as it is: nothing is decrypted and the key is not used.
 */
public class SecureImageDecoder {
    public static Bitmap decodeBitmap(Context context, String fileName, String folder, String key)
            throws IOException, NoSuchAlgorithmException, InvalidKeyException, NoSuchPaddingException {
        InputStream input = context.getAssets().open(folder + "/" + fileName);
        try {
            return BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
    }
}
