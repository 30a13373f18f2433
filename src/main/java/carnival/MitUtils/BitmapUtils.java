package carnival.MitUtils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.RelativeLayout;

import java.util.ArrayList;

public class BitmapUtils {
    /** The composed picture that the editor hands to the final screen. */
    public static Bitmap finalBitmap;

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
