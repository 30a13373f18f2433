/*
 * Tests the photo-in-frame editor end to end under native graphics, so the pixels read back are
 * really drawn. Each test writes a 100x100 solid blue PNG to the cache dir and opens EditActivity
 * with that file's URI in FINAL_URI. After every click it drains the looper and lays the window
 * out at 320x470, so view sizes and margins are concrete. BitmapUtils.editItems is a static list
 * of placed photos, emptied before each test and read back through photoBitmap. Results from the
 * picker, crop, smiley and text screens are delivered with receiveResult, answering the intent the
 * activity last started.
 */
package exito.photo.frame.glass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.SmileyResources;

import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.ShapeUtils.ShapeView;
import exito.photo.frame.glass.StickUtils.ClipArt;
import exito.photo.frame.glass.StickUtils.StickerTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * One solid colour lets pixel checks tell the photo apart from the frame and from cut-away
     * transparent areas.
     */
    static final int PHOTO = Color.BLUE;
    EditActivity activity;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // editItems is static and outlives a single test, so it is emptied here to make the item
        // counts start from zero.
        BitmapUtils.editItems.clear();
    }

    private File photo(String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PHOTO);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void open(String uri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class).putExtra("FINAL_URI", uri);
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        // A fixed 320x470 window puts the pixel coordinates checked in the save test at known
        // places.
        root.layout(0, 0, 320, 470);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time, event time and meta state are all 0; x and y are taken relative to the view
        // receiving the event.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, 150, 150);
        touch(view, MotionEvent.ACTION_UP, 150, 150);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private Bitmap photoBitmap(int item) {
        // The photo is set as the ImageView's background, so the bitmap comes from getBackground()
        // and not from the drawable.
        return ((BitmapDrawable) BitmapUtils.editItems.get(item).getImageView().getBackground()).getBitmap();
    }

    private void result(int button, Intent data) {
        click(button);
        // Answers whatever the button just started with RESULT_OK and the given data, then lays
        // out again so any new view gets a size.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
        idle();
    }

    @Test
    public void opensThePhotoOnTheFirstFrameAndSwitchesFrames() throws Exception {
        open(Uri.fromFile(photo("open.png")).toString());
        // The preview must hold the very bitmap at index 0, checked by identity, so frame 0 is
        // shown on open.
        assertSame(activity.bitmaps.get(0), ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
        assertEquals(20, activity.frameRecycler.getAdapter().getItemCount());
        assertEquals(SmileyResources.shapeMasks.length, activity.shapeRecycler.getAdapter().getItemCount());
        assertEquals(1, BitmapUtils.editItems.size());
        // The edit layout keeps one child even with no photo (see the unreadable-photo test), so
        // the photo's ShapeView sits at index 1.
        assertEquals(2, activity.editLayout.getChildCount());
        assertTrue(activity.editLayout.getChildAt(1) instanceof ShapeView);
        assertEquals(PHOTO, photoBitmap(0).getPixel(50, 50));

        click(R.id.btn_frameNAVMENU);
        activity.frameRecycler.getChildAt(1).performClick();
        assertSame(activity.bitmaps.get(1), ((BitmapDrawable) activity.previewImage.getDrawable()).getBitmap());
        // Frames 0 and 1 differ at pixel 5,5, so the switch shows another image and not the same
        // one again.
        assertNotEquals(activity.bitmaps.get(0).getPixel(5, 5), activity.bitmaps.get(1).getPixel(5, 5));
    }

    @Test
    public void addsPhotosThroughThePickerAndTheCropUpToThree() throws Exception {
        File file = photo("add.png");
        open(Uri.fromFile(file).toString());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(1, "add.png", file.getPath()));
        // The picker answers under ImagePickerImages, and the activity then starts a crop whose
        // data is the picked file's URI.
        result(R.id.btn_addNAVMENU, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(file), crop.getData());
        // Each crop result adds one photo. Replaying the same crop intent reaches three photos,
        // which makes four layout children.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(2, BitmapUtils.editItems.size());
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        assertEquals(3, BitmapUtils.editItems.size());
        assertEquals(4, activity.editLayout.getChildCount());

        // A fourth add is refused with a toast and starts nothing.
        click(R.id.btn_addNAVMENU);
        assertEquals("Sorry, you can't add more than 3 photos", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aShapeRecutsTheTappedPhotoOnly() throws Exception {
        open(Uri.fromFile(photo("shape.png")).toString());
        click(R.id.btn_shapeNAVMENU);
        // With no photo tapped, shape asks for a selection, the shape menu stays hidden, and the
        // corner pixel is still opaque.
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.shapeMenu.getVisibility());
        assertEquals(255, Color.alpha(photoBitmap(0).getPixel(0, 0)));

        tap(activity.editLayout.getChildAt(1));
        click(R.id.btn_shapeNAVMENU);
        assertEquals(View.VISIBLE, activity.shapeMenu.getVisibility());
        // Mask 1 makes the corner transparent while the centre keeps the photo colour, and the
        // item records shape index 1.
        activity.shapeRecycler.getChildAt(1).performClick();
        assertEquals(0, Color.alpha(photoBitmap(0).getPixel(0, 0)));
        assertEquals(PHOTO, photoBitmap(0).getPixel(50, 50));
        assertEquals(1, BitmapUtils.editItems.get(0).getShapeIndex());

        ShapeView shape = (ShapeView) activity.editLayout.getChildAt(1);
        // At 90 degrees, dragging the scale handle from x 200 to 140 (a 60 pixel move) changes the
        // height. The height grows by 120, twice the drag, and the top margin moves up 60, so the
        // vertical centre stays put.
        shape.setRotation(90);
        int height = shape.getHeight(), top = ((RelativeLayout.LayoutParams) shape.getLayoutParams()).topMargin;
        touch(shape.scaleHandle, MotionEvent.ACTION_DOWN, 200, 200);
        touch(shape.scaleHandle, MotionEvent.ACTION_MOVE, 140, 200);
        assertEquals(height + 120, shape.layoutParams.height);
        assertEquals(top - 60, shape.layoutParams.topMargin);
    }

    @Test
    public void anEffectChangesTheSelectedPhotosPixels() throws Exception {
        open(Uri.fromFile(photo("effect.png")).toString());
        click(R.id.btn_effectNAVMENU);
        assertEquals("Please Tap to Select Image", ShadowToast.getTextOfLatestToast());

        tap(activity.editLayout.getChildAt(1));
        click(R.id.btn_effectNAVMENU);
        // Effect 0 turns the blue centre into a colour with equal red, green and blue, a shade of
        // grey.
        activity.effectRecycler.getChildAt(0).performClick();
        int pixel = photoBitmap(0).getPixel(50, 50);
        assertNotEquals(PHOTO, pixel);
        assertEquals(Color.red(pixel), Color.blue(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }

    @Test
    public void stickerAndTextMoveFadeAndGo() throws Exception {
        open(Uri.fromFile(photo("sticker.png")).toString());
        // The sticker result uses the same extras SmileyActivity returns: category "2" and
        // position 1.
        result(R.id.btn_stickerNAVMENU, new Intent().putExtra("CATAGORY_NAME", "2").putExtra("SELECT_SMILEY_POSITION", 1));
        ClipArt clipArt = (ClipArt) activity.stickerContainer.getChildAt(0);
        // Dragging from 125,125 to 165,145 moves the clip art by 40 and 20 through its left and
        // top margins.
        touch(clipArt, MotionEvent.ACTION_DOWN, 125, 125);
        touch(clipArt, MotionEvent.ACTION_MOVE, 165, 145);
        assertEquals(40, clipArt.layoutParams.leftMargin);
        assertEquals(20, clipArt.layoutParams.topMargin);
        // The same rule as for the shape applies: turned 90 degrees, a 60 pixel drag adds 120 to
        // the height and moves the top margin from 20 to 20 - 60 = -40.
        clipArt.setRotation(90);
        int height = clipArt.getHeight();
        touch(clipArt.scaleHandle, MotionEvent.ACTION_DOWN, 200, 200);
        touch(clipArt.scaleHandle, MotionEvent.ACTION_MOVE, 140, 200);
        assertEquals(height + 120, clipArt.layoutParams.height);
        assertEquals(20 - 60, clipArt.layoutParams.topMargin);
        clipArt.opacityHandle.performClick();
        assertEquals(View.VISIBLE, activity.opacityMenu.getVisibility());
        // Progress maps straight to alpha: 100 gives a background alpha of 100.
        activity.opacitySeekBar.setProgress(100);
        assertEquals(100, clipArt.imageView.getBackground().getAlpha());
        clipArt.removeHandle.performClick();
        assertEquals(0, activity.stickerContainer.getChildCount());

        result(R.id.btn_textNAVMENU, new Intent().putExtra("TEXT", "Hello").putExtra("TEXT_COLOR", Color.GREEN).putExtra("TEXT_TYPEFACE_POS", 1));
        StickerTextView sticker = (StickerTextView) activity.stickerContainer.getChildAt(0);
        TextView text = StickerTextView.getTextView(sticker);
        assertEquals("Hello", text.getText().toString());
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        assertNotNull(text.getTypeface());
        assertNotEquals(Typeface.DEFAULT, text.getTypeface());
        // The text sticker moves through its x position rather than margins: a 30 pixel horizontal
        // drag shifts x by 30.
        float x = sticker.getX();
        touch(sticker, MotionEvent.ACTION_DOWN, 200, 125);
        touch(sticker, MotionEvent.ACTION_MOVE, 230, 145);
        assertEquals(x + 30, sticker.getX(), 0.01);
        float centerX = sticker.getX() + sticker.getWidth() / 2f, centerY = sticker.getY() + sticker.getHeight() / 2f;
        int width = sticker.getLayoutParams().width;
        // The handle points lie far off along the diagonal from the centre. Moving out 30 on each
        // axis widens the sticker by 30 and keeps the angle near 0, and the mirrored point at
        // -3030 turns the line from 45 to 135 degrees, a 90 degree rotation.
        touch(sticker.scaleHandle, MotionEvent.ACTION_DOWN, centerX + 3000, centerY + 3000);
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, centerX + 3030, centerY + 3030);
        assertEquals(width + 30, sticker.getLayoutParams().width);
        assertEquals(0, sticker.getRotation(), 1);
        touch(sticker.scaleHandle, MotionEvent.ACTION_MOVE, centerX - 3030, centerY + 3030);
        assertEquals(90, sticker.getRotation(), 1);
        sticker.opacityHandle.performClick();
        // For text, opacity goes into the alpha of the text colour: progress 90 gives alpha 90.
        activity.opacitySeekBar.setProgress(90);
        assertEquals(90, Color.alpha(text.getCurrentTextColor()));
        // Removing the last sticker hides the opacity menu and brings back the navigation menu.
        sticker.removeHandle.performClick();
        assertEquals(0, activity.stickerContainer.getChildCount());
        assertEquals(View.GONE, activity.opacityMenu.getVisibility());
        assertEquals(View.VISIBLE, activity.navigationMenu.getVisibility());
    }

    @Test
    public void saveHandsTheComposedPictureWithoutBordersToTheFinalScreen() throws Exception {
        open(Uri.fromFile(photo("save.png")).toString());
        ShapeView shape = (ShapeView) activity.editLayout.getChildAt(1);
        tap(shape);
        // The tap shows the selection border; the pixel loop below shows that the border is absent
        // from the saved picture.
        assertEquals(View.VISIBLE, shape.borderView.getVisibility());
        // Confirm opens a dialog whose positive button fills BitmapUtils.finalBitmap and starts
        // FinalActivity.
        click(R.id.btn_confirmNAVMENU);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bitmap picture = BitmapUtils.finalBitmap;
        assertEquals(activity.editLayout.getWidth(), picture.getWidth());
        // Pixel 100,100 of frame 0 gives the frame colour, which is expected at the top-left
        // corner and near the bottom-right of the output.
        int frame = activity.bitmaps.get(0).getPixel(100, 100);
        assertEquals(frame, picture.getPixel(5, 5));
        assertEquals(frame, picture.getPixel(310, 350));
        // Column 13 from y 20 to 279 must be all photo blue, so a border drawn there would fail
        // this.
        for (int y = 20; y < 280; y++) {
            assertEquals(PHOTO, picture.getPixel(13, y));
        }
    }

    @Test
    public void anUnreadablePhotoOnlyToastsAndDeletingTheLastPhotoEmptiesTheList() throws Exception {
        // The URI points at a file that was never written: opening toasts the generic error, adds
        // no item, and leaves only the base child.
        open(Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png")).toString());
        assertEquals(activity.getString(R.string.error_went_wrong), ShadowToast.getTextOfLatestToast());
        assertEquals(0, BitmapUtils.editItems.size());
        assertEquals(1, activity.editLayout.getChildCount());

        open(Uri.fromFile(photo("delete.png")).toString());
        ShapeView shape = (ShapeView) activity.editLayout.getChildAt(1);
        tap(shape);
        // Deleting the only photo removes its item and its view and brings back the navigation
        // menu.
        shape.deleteHandle.performClick();
        assertEquals(0, BitmapUtils.editItems.size());
        assertEquals(1, activity.editLayout.getChildCount());
        assertEquals(View.VISIBLE, activity.navigationMenu.getVisibility());
    }
}
