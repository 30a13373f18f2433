package carnival.MitUtils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class BitmapUtils {
    /** The composed picture that the editor hands to the final screen. */
    public static Bitmap finalBitmap;

    /** The text patterns; a pattern's position in this list is the TEXT_PATTERN_POS the text screen returns. */
    public static ArrayList<PatternItem> patterns = new ArrayList<>();
    /** The text fonts under assets/style/; a font's position is the TEXT_TYPEFACE_POS the text screen returns. */
    public static final String[] styleFonts = {"font1.ttf", "font2.ttf", "font3.ttf"};

    /** Decodes a drawable, halving its size while it stays at least reqWidth by reqHeight. */
    public static Bitmap decodeSampledBitmap(Resources res, int resId, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Halves width x height while it still covers reqWidth x reqHeight. */
    public static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= reqWidth && height / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap scaleBitmap(Resources res, int resId, int width, int height) {
        return Bitmap.createScaledBitmap(BitmapFactory.decodeResource(res, resId), width, height, true);
    }

    /** The editor's photos; their number caps added photos at three. */
    public static ArrayList<EditItem> editItems = new ArrayList<>();

    /** Draws the edit area, then the sticker layer over it, into one bitmap of the edit area's size. */
    public static Bitmap captureViews(RelativeLayout editLayout, RelativeLayout stickerLayout) {
        Bitmap bitmap = Bitmap.createBitmap(editLayout.getWidth(), editLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        editLayout.draw(canvas);
        canvas.translate(stickerLayout.getLeft() - editLayout.getLeft(), stickerLayout.getTop() - editLayout.getTop());
        stickerLayout.draw(canvas);
        return bitmap;
    }
}
