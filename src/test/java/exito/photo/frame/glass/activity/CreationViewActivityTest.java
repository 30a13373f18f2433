/*
 * One test walks the full-screen viewer from opening at an index to deleting every page. It writes
 * three files and passes their absolute paths, with position 1 and size 3, in the intent. It then
 * checks the static viewPager, the "n/total" counter, the PhotoFragment for page 1 and the share
 * chooser's content URI. The first delete goes through the dialog with its checkbox ticked, and
 * the later ones skip the dialog. Pages shrink with each delete until the last one finishes the
 * activity.
 */
package exito.photo.frame.glass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import carnival.MitUtils.SmileyResources;

import exito.photo.frame.glass.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CreationViewActivityTest {

    @Test
    public void pagesSharesAndDeletesUntilTheViewerCloses() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(Environment.getExternalStorageDirectory(), SmileyResources.DIRECTORY_NAME);
        dir.mkdirs();
        for (int i = 0; i < 3; i++) {
            Files.write(new File(dir, "IMG_" + i + ".jpg").toPath(), new byte[]{1});
        }
        // Paths are built from this same listFiles result, so paths[i] and listed[i] always name
        // the same file.
        File[] listed = dir.listFiles();
        String[] paths = new String[3];
        for (int i = 0; i < 3; i++) {
            paths[i] = listed[i].getAbsolutePath();
        }
        Intent intent = new Intent().putExtra("position", 1).putExtra("filepath", paths).putExtra("size", 3);
        CreationViewActivity activity = Robolectric.buildActivity(CreationViewActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TextView count = (TextView) activity.findViewById(R.id.lbl_count);

        // viewPager is a static field. The counter is 1-based, so item 1 shows "2/3".
        assertEquals(1, CreationViewActivity.viewPager.getCurrentItem());
        assertEquals("2/3", count.getText().toString());
        boolean shown = false;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Finds the fragment whose pageIndex is 1 and checks that the path array it holds has
            // paths[1] at that index.
            if (fragment instanceof CreationViewActivity.PhotoFragment && ((CreationViewActivity.PhotoFragment) fragment).pageIndex == 1) {
                shown = paths[1].equals(((CreationViewActivity.PhotoFragment) fragment).filePaths[1]);
            }
        }
        assertTrue(shown);

        CreationViewActivity.viewPager.setCurrentItem(2);
        assertEquals("3/3", count.getText().toString());

        activity.findViewById(R.id.btn_sharefullgallery).performClick();
        // The started intent is a chooser with the ACTION_SEND intent under EXTRA_INTENT, so the
        // inner intent is unwrapped first.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://exito.photo.frame.glass.provider", uri.getScheme() + "://" + uri.getAuthority());
        // The stream is a content URI under the app's provider authority, and its path ends with
        // the current page's file name (page 3).
        assertTrue(uri.getPath().endsWith(listed[2].getName()));

        activity.findViewById(R.id.btn_deletefullgallery).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.chk_deletecreation)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(listed[2].exists());
        // Deleting page 3 of 3 leaves two files, and "2/2" shows the pager moved to the new last
        // page.
        assertEquals("2/2", count.getText().toString());

        activity.findViewById(R.id.btn_deletefullgallery).performClick();
        // The latest dialog is still the old one, so the ticked checkbox made this delete skip the
        // dialog; the counter drops to "1/1".
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        assertEquals("1/1", count.getText().toString());
        assertFalse(activity.isFinishing());
        // Deleting the one remaining page empties the folder and finishes the activity.
        activity.findViewById(R.id.btn_deletefullgallery).performClick();
        assertEquals(0, dir.listFiles().length);
        assertTrue(activity.isFinishing());
    }
}
