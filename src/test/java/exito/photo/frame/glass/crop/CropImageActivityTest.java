/*
 * Robolectric tests that drive the crop screen from start to finish. `photo` writes a test image
 * to the cache directory, and `start` launches the crop through the CropImage builder from a plain
 * host activity, then pumps the main looper until the crop has a window or has ended. The tests
 * then move the window with synthetic touches and click apply, reset or back. They check the crop
 * points, the result code and the decoded output. Native graphics mode makes bitmaps really draw,
 * compress and decode, which the red-column counts depend on.
 */
package exito.photo.frame.glass.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.exifinterface.media.ExifInterface;

import exito.photo.frame.glass.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {

    /** A photo whose left half is red and right half blue. */
    private static Uri photo(int width, int height, String name) throws Exception {
        // Starts all blue; the rectangle below paints columns 0 up to width/2 red, so a 300-wide
        // photo gets 150 red columns (0..149) and 150 blue ones.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, width / 2f, height, red);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A name ending in .jpg gives a JPEG, which the EXIF orientation test needs; any other
            // name gives a PNG, at quality 100 either way.
            bitmap.compress(name.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Starts the crop as EditActivity.cropImage does and waits for the photo. */
    private static CropImageActivity start(Uri uri) throws InterruptedException {
        // The bare host only records the start-for-result request. Robolectric does not launch the
        // target, so the crop activity is built below from the recorded intent.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // These are the same options as the app's editor: guidelines shown, one-finger gestures
        // only, and a fixed 1:1 window.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(false).setFixAspectRatio(true).setAspectRatio(1, 1).start(host);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // 203 is the request code the builder starts with; MainMenuTest expects the same code.
        assertEquals(203, started.requestCode);
        CropImageActivity activity = Robolectric.buildActivity(CropImageActivity.class, started.intent).setup().get();
        // Ends when loading failed (the activity finishes, as in the 204 test) or when the overlay
        // has a non-empty window, which the tests take to mean the photo was shown.
        waitFor(() -> activity.isFinishing() || !overlay(activity).getCropWindowRect().isEmpty());
        return activity;
    }

    /** The tasks run on background threads and report on the main looper. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Caps the wait at 10 seconds of real time. On timeout it returns quietly and leaves the
        // caller's asserts to fail.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // The sleep gives the background tasks time to run, and idling then delivers any
            // results they posted to the main looper.
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static CropOverlayView overlay(Activity activity) {
        // Relies on the overlay being the CropImageView's second child.
        return (CropOverlayView) ((CropImageView) activity.findViewById(R.id.cropImageView)).getChildAt(1);
    }

    private static void drag(Activity activity, float x, float y, float dx, float dy) {
        CropImageView view = activity.findViewById(R.id.cropImageView);
        long t = SystemClock.uptimeMillis();
        // Every event carries the same time t. The move is split into two halves before the up at
        // the final point, so the view sees a real drag and not a jump.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** Clicks apply and decodes what was written to the result's uri. */
    private static Bitmap apply(CropImageActivity activity) throws InterruptedException {
        // Under Java 17 Robolectric cannot close the descriptor the resolver opens for writing a file.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The test fixes the save target at cache/cropped.jpg and asserts below that the result
        // uri matches it.
        Uri saveUri = Uri.fromFile(new File(activity.getCacheDir(), "cropped.jpg"));
        // Bytes the activity writes to saveUri go into `written` rather than the file.
        shadowOf(activity.getContentResolver()).registerOutputStream(saveUri, written);
        activity.findViewById(R.id.crop_apply).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(saveUri, CropImage.getActivityResult(shadowOf(activity).getResultIntent()).getUri());
        // Decodes what was written; if nothing was written, BitmapFactory returns null and the
        // caller's size asserts fail.
        return BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
    }

    /** Number of red columns along the middle row. */
    private static int redColumns(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            // Samples only the middle row and counts a pixel as red when its red channel beats its
            // blue. JPEG blur at the boundary can move the count by a column or two, so callers
            // allow some slack.
            int pixel = bitmap.getPixel(x, bitmap.getHeight() / 2);
            count += Color.red(pixel) > Color.blue(pixel) ? 1 : 0;
        }
        return count;
    }

    private static void assertNear(float expected, float actual) {
        // The 1.5-pixel slack absorbs rounding between view coordinates and photo pixels.
        assertEquals(expected, actual, 1.5f);
    }

    /** Crop points are x/y pairs in the photo's pixels: left, top, ..., right, bottom. */
    private static void assertWindow(CropImageActivity activity, float left, float top, float right, float bottom) {
        // Eight floats make up the four corners; pairs 0/1 and 4/5 are the top-left and
        // bottom-right.
        float[] points = ((CropImageView) activity.findViewById(R.id.cropImageView)).getCropPoints();
        assertNear(left, points[0]);
        assertNear(top, points[1]);
        assertNear(right, points[4]);
        assertNear(bottom, points[5]);
    }

    @Test
    public void cropsTheCentredSquareOfThePhoto() throws Exception {
        // A 300 x 200 photo with a 1:1 window: the largest square is 200 x 200, centred at left =
        // (300 - 200) / 2 = 50.
        CropImageActivity activity = start(photo(300, 200, "photo.png"));
        RectF window = overlay(activity).getCropWindowRect();
        assertNear(window.width(), window.height());
        assertWindow(activity, 50, 0, 250, 200);

        Bitmap cropped = apply(activity);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // The crop spans columns 50..249, and red covers 50..149, so 100 of its 200 columns are
        // red.
        assertNear(100, redColumns(cropped));
    }

    @Test
    public void dragsMoveAndResizeTheWindowInsideThePhotoAndResetPutsItBack() throws Exception {
        CropImageActivity activity = start(photo(300, 200, "photo.png"));
        CropOverlayView overlay = overlay(activity);
        RectF window = overlay.getCropWindowRect();
        // Dragged far to the right, the window stops at the photo's edge.
        drag(activity, window.centerX(), window.centerY(), 1000, 0);
        assertWindow(activity, 100, 0, 300, 200);
        // The left edge resizes it about its right edge, centred vertically and square.
        RectF moved = overlay.getCropWindowRect();
        // Moving the left edge in by a quarter of the window's width takes 200 / 4 = 50 photo
        // pixels off. That leaves 150 wide, and keeping it square and centred gives top = (200 -
        // 150) / 2 = 25 and bottom = 175.
        drag(activity, moved.left, moved.centerY(), moved.width() / 4, 0);
        assertWindow(activity, 150, 25, 300, 175);
        // A corner dragged far out grows it only as far as the photo allows.
        RectF resized = overlay.getCropWindowRect();
        // Pulling the top-left corner out keeps the right (300) and bottom (175) fixed. Growth
        // stops when top reaches 0, so the height is 175 and left = 300 - 175 = 125.
        drag(activity, resized.left, resized.top, -1000, -1000);
        assertWindow(activity, 125, 0, 300, 175);

        activity.findViewById(R.id.crop_reset).performClick();
        // Runs the main looper 400 ms ahead so whatever the reset posts has finished before the
        // window is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertWindow(activity, 50, 0, 250, 200);

        // After the reset the window is centred again, and this drag clamps it to columns
        // 100..299.
        drag(activity, window.centerX(), window.centerY(), 1000, 0);
        Bitmap cropped = apply(activity);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
        // Of those columns only 100..149 are red, giving 50.
        assertNear(50, redColumns(cropped));
    }

    @Test
    public void aPhotoThatCannotBeReadEndsWith204AndTheError() throws Exception {
        // A path that does not exist must end the crop with result code 204 and a
        // FileNotFoundException as the error.
        CropImageActivity missing = start(Uri.fromFile(new File("/no/such/photo.png")));
        assertEquals(204, shadowOf(missing).getResultCode());
        assertTrue(CropImage.getActivityResult(shadowOf(missing).getResultIntent()).getError() instanceof FileNotFoundException);

        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.png");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            // This file exists but holds text, so decoding fails and the error must be an
            // IOException.
            out.write("not a picture".getBytes());
        }
        CropImageActivity undecodable = start(Uri.fromFile(junk));
        assertEquals(204, shadowOf(undecodable).getResultCode());
        assertTrue(CropImage.getActivityResult(shadowOf(undecodable).getResultIntent()).getError() instanceof IOException);
    }

    @Test
    public void backLeavesWithoutAResult() throws Exception {
        CropImageActivity activity = start(photo(300, 200, "photo.png"));
        // Back must finish with RESULT_CANCELED and no crop result at all.
        activity.findViewById(R.id.crop_back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertNull(CropImage.getActivityResult(shadowOf(activity).getResultIntent()));
    }

    @Test
    public void aBigPhotoIsCroppedAtFullSizeAndScaledDownToTheApplySize() throws Exception {
        // 2400 x 1600 gives a 1600-pixel centred square over columns 400..1999, half of it red
        // (400..1199). Scaled down to 1080, half is 540 red columns, with 4 allowed for
        // resampling.
        Bitmap cropped = apply(start(photo(2400, 1600, "big.png")));
        assertEquals(1080, cropped.getWidth());
        assertEquals(1080, cropped.getHeight());
        assertEquals(540, redColumns(cropped), 4);
    }

    @Test
    public void aPhotoIsTurnedAsItsExifOrientationSays() throws Exception {
        Uri uri = photo(300, 200, "turned.jpg");
        ExifInterface exif = new ExifInterface(uri.getPath());
        // Sets the orientation tag to a quarter turn and saves it into the JPEG in place.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // Turned a quarter clockwise the photo stands 200 x 300, red on top.
        CropImageActivity activity = start(uri);
        // The upright photo is 200 x 300, so the centred square runs from top (300 - 200) / 2 = 50
        // to 250.
        assertWindow(activity, 0, 50, 200, 250);
        Bitmap cropped = apply(activity);
        assertEquals(200, cropped.getWidth());
        // The crop takes rows 50..249, and red covers rows 0..149, so crop rows 0..99 are red and
        // 100..199 blue. Rows 60 and 140 sample each band.
        assertTrue(Color.red(cropped.getPixel(100, 60)) > 200);
        assertTrue(Color.blue(cropped.getPixel(100, 140)) > 200);
    }
}
