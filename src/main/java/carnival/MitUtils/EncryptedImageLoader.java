/*
 * Turns a zero-based image index into a file name and decodes that file from the "standImage"
 * location with SecureImageDecoder, using the string returned by LoadMakSekure.xsdjzfrop() as the
 * key.
 */
package carnival.MitUtils;

import android.content.Context;
import android.graphics.Bitmap;

import exito.photo.frame.glass.MitUtils.LoadMakSekure;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

/**
 * EncryptedImageLoader
 *
 * Purpose: Loads encrypted "standImage" pictures and returns them as
 * bitmaps, using the key supplied by LoadMakSekure.
 */
public class EncryptedImageLoader {

    public Context context;
    public LoadMakSekure secureLoader;

    public EncryptedImageLoader(Context context) {
        this.context = context;
        // Built once per loader from the same context and reused for every load.
        this.secureLoader = new LoadMakSekure(this.context);
    }

    public Bitmap loadImageBitmap(int index) {
        // Index 0 maps to "img1.jpg" and index 4 maps to "img5.jpg".
        String fileName = "img" + (index + 1) + ".jpg";
        Bitmap bitmap = null;
        try {
            bitmap = SecureImageDecoder.decodeBitmap(this.context, fileName, "standImage", this.secureLoader.xsdjzfrop());
        } catch (IOException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException e) {
            // On any of the listed exceptions the trace is printed and null is returned, so
            // callers must handle a null bitmap.
            e.printStackTrace();
        }
        return bitmap;
    }
}
