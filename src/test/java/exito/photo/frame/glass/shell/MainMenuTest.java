/*
 * Tests MainActivity's entries without the ad server. Creation and settings open their screens.
 * The photo entry opens the image picker for result 100. A cancelled or empty pick starts nothing,
 * and a real pick starts the crop (request 203) on the first photo. A crop ending with 204 only
 * shows a toast, while a successful crop opens EditActivity with the cropped uri.
 */
package exito.photo.frame.glass.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import exito.photo.frame.glass.ImagePicker.model.Config;
import exito.photo.frame.glass.ImagePicker.model.Image;
import exito.photo.frame.glass.ImagePicker.ui.imagepicker.ImagePickerActivity;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.CreationActivity;
import exito.photo.frame.glass.activity.EditActivity;
import exito.photo.frame.glass.activity.MainActivity;
import exito.photo.frame.glass.activity.SettingsActivity;
import exito.photo.frame.glass.crop.CropImageActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Checks the request code on the for-result record, then takes the same launch from the plain
     * started list, so later getNextStartedActivity calls see only newer launches.
     */
    private static Intent startedForResult(ShadowActivity shadow, int requestCode) {
        assertEquals(requestCode, shadow.getNextStartedActivityForResult().requestCode);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreensAndAPickedPhotoGoesThroughTheCropIntoTheEditor() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(main);
        main.findViewById(R.id.btn_creation).performClick();
        assertEquals(CreationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_settings).performClick();
        assertEquals(SettingsActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_photo).performClick();
        Intent picker = startedForResult(shadow, 100);
        assertEquals(ImagePickerActivity.class.getName(), picker.getComponent().getClassName());
        Config config = picker.getParcelableExtra("ImagePickerConfig");
        // The picker must allow several photos, up to 10.
        assertTrue(config.isMultipleMode());
        assertEquals(10, config.getMaxSize());
        // A cancelled pick and an OK result with an empty list both start nothing and leave the
        // main screen open.
        shadow.receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", new ArrayList<Image>()));
        assertNull(shadow.getNextStartedActivity());
        assertFalse(main.isFinishing());

        ArrayList<Image> picked = new ArrayList<>();
        // Two photos are picked, but the crop gets only the first, as a file uri of its path.
        picked.add(new Image(1, "first.png", "/sdcard/first.png"));
        picked.add(new Image(2, "second.png", "/sdcard/second.png"));
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("ImagePickerImages", picked));
        Intent crop = startedForResult(shadow, 203);
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(Uri.parse("file:///sdcard/first.png"), crop.getData());
        // 204 with an empty intent starts nothing and shows the "Something went wrong" toast.
        shadow.receiveResult(crop, 204, new Intent());
        assertNull(shadow.getNextStartedActivity());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());

        Uri cropped = Uri.parse("file:///cache/cropped.jpg");
        // The cropped uri comes back as the result's data and reaches EditActivity as a string
        // extra named FINAL_URI.
        shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().setData(cropped));
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(cropped.toString(), edit.getStringExtra("FINAL_URI"));
    }
}
