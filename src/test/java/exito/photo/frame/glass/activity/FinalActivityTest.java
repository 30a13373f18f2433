/*
 * Tests the last screen, which takes the composed picture from the static BitmapUtils.finalBitmap,
 * saves it into the storage folder, and offers share, rate and my-creations actions. Each test
 * sets finalBitmap before building the activity, because the outcome is decided at setup. A null
 * bitmap gives a toast and no file. The save test recreates the activity, checks that exactly one
 * file exists, reads it back, and checks the media scanner and the share URI.
 */
package exito.photo.frame.glass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.Environment;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.BitmapUtils;
import carnival.MitUtils.SmileyResources;

import exito.photo.frame.glass.R;

import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {
    File dir;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        dir = new File(Environment.getExternalStorageDirectory(), SmileyResources.DIRECTORY_NAME);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void savesThePictureOnceIntoTheFolderAndSharesItsContentUri() throws Exception {
        // A 40x30 size lets the decoded file be matched to this bitmap by its dimensions.
        BitmapUtils.finalBitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ActivityController<FinalActivity> controller = Robolectric.buildActivity(FinalActivity.class).setup();
        // Advancing the looper by one second lets work posted with a delay during setup run before
        // the recreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // recreate runs creation again; the single saved file below shows the new instance did not
        // save a second copy.
        FinalActivity activity = controller.recreate().get();

        File[] saved = dir.listFiles();
        assertEquals(1, saved.length);
        Bitmap decoded = BitmapFactory.decodeStream(new FileInputStream(saved[0]));
        assertEquals(40, decoded.getWidth());
        assertEquals(30, decoded.getHeight());
        // The saved file's absolute path must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved[0].getAbsolutePath()));

        activity.findViewById(R.id.btn_share_final).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("exito.photo.frame.glass.provider", uri.getAuthority());
        // Share wraps ACTION_SEND in a chooser, and its stream is a provider content URI whose
        // path ends with the folder and the file name.
        assertTrue(uri.getPath().endsWith("/" + SmileyResources.DIRECTORY_NAME + "/" + saved[0].getName()));
    }

    @Test
    public void rateOpensTheStoreAndConfirmOpensMyCreations() {
        BitmapUtils.finalBitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // A dialog is already showing after setup, and its positive button starts the store page
        // for this package.
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=exito.photo.frame.glass", rate.getDataString());

        // My creations asks in a dialog; confirming starts CreationActivity and finishes this
        // screen.
        activity.findViewById(R.id.btn_creation_final).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CreationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPictureNothingIsSavedOrShared() {
        BitmapUtils.finalBitmap = null;
        FinalActivity activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        // listFiles returns null when the folder was never created, so both null and empty count
        // as nothing saved.
        assertTrue(dir.listFiles() == null || dir.listFiles().length == 0);

        // With no picture, share only toasts and starts no activity.
        activity.findViewById(R.id.btn_share_final).performClick();
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
