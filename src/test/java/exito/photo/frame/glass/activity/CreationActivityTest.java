/*
 * Tests the saved-pictures gallery against files written into the external-storage folder named by
 * SmileyResources.DIRECTORY_NAME. setUp marks storage as mounted and makes AsyncTask bodies run
 * inline. start writes n one-byte JPEG files and launches the activity. idle drains the main
 * looper and lays the RecyclerView out at 480x800, so cell() can find view holders. The tests
 * cover opening the viewer from a tap, the empty and unmounted cases, reloading on resume, and
 * multi-select deletion through a confirmation dialog whose checkbox changes later deletes.
 */
package exito.photo.frame.glass.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import carnival.MitUtils.SmileyResources;

import exito.photo.frame.glass.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    File dir;
    CreationActivity activity;
    ActivityController<CreationActivity> controller;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runnable::run executes each AsyncTask body on the calling thread, so the file listing is
        // done before start() returns, except in the test that swaps the executor.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        dir = new File(Environment.getExternalStorageDirectory(), SmileyResources.DIRECTORY_NAME);
    }

    private void start(int pictures) throws Exception {
        // mkdirs runs even for zero pictures, so the folder exists but is empty rather than
        // missing.
        dir.mkdirs();
        for (int i = 0; i < pictures; i++) {
            // One byte is enough because these tests depend only on the files being listed, not on
            // a decodable image.
            Files.write(new File(dir, "IMG_" + i + ".jpg").toPath(), new byte[]{1});
        }
        controller = Robolectric.buildActivity(CreationActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.recyclerView;
        // RecyclerView creates child views only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 480, 800);
    }

    private View cell(int position) {
        // Throws NullPointerException if the position has no bound holder, for example when it is
        // off screen.
        return activity.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private AlertDialog clickDelete() {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.img_deleteST).performClick();
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Returns null when no new dialog appeared, found by comparing identity with the dialog
        // from before the click; tests use this to assert that delete showed no dialog.
        return latest == before ? null : (AlertDialog) latest;
    }

    @Test
    public void gridShowsTheSavedPicturesAndATapOpensTheViewer() throws Exception {
        start(3);
        assertEquals(3, activity.recyclerView.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.txtNoImageSaved).getVisibility());

        cell(1).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("position", -1));
        assertEquals(3, viewer.getIntExtra("size", 0));
        // The viewer receives the same path array the grid lists, plus the tapped index 1 and the
        // total of 3.
        assertEquals(Arrays.asList(activity.filePaths), Arrays.asList(viewer.getStringArrayExtra("filepath")));
    }

    @Test
    public void emptyFolderShowsTheEmptyText() throws Exception {
        start(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoImageSaved).getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());

        // The second start runs with storage unmounted. The folder is still there from the first
        // part, yet the activity must toast and show the empty text.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        start(0);
        assertEquals("No SDCARD Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoImageSaved).getVisibility());
    }

    @Test
    public void theGridReloadsOnReturnEvenIfItScrollsWhileLoading() throws Exception {
        start(30);
        List<Runnable> listing = new ArrayList<>();
        // Queuing tasks instead of running them keeps the reload triggered by resume pending while
        // the grid scrolls by 400; listing.get(0).run() then completes it. Thirty files give the
        // grid room to scroll.
        ShadowPausedAsyncTask.overrideExecutor(listing::add);
        controller.pause().resume();
        activity.recyclerView.scrollBy(0, 400);
        listing.get(0).run();
        idle();
        // The adapter count is checked rather than the child count, because after scrolling only
        // the visible rows are children.
        assertEquals(30, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void deleteSeveralAsksOnceTheCheckboxIsTicked() throws Exception {
        start(3);
        // The test relies on listFiles giving the files in grid order, so listed[i] pairs with
        // cell(i).
        File[] listed = dir.listFiles();
        // A long click starts selection mode with cell 0 selected, and a plain click on cell 2
        // adds it, giving "2 selected".
        assertTrue(cell(0).performLongClick());
        cell(2).performClick();
        assertEquals(View.VISIBLE, activity.selectionToolbar.getVisibility());
        assertEquals("2 selected", activity.selectedCountView.getText().toString());

        // The checkbox is ticked before the positive button, and that tick is what lets the later
        // delete skip the dialog.
        AlertDialog dialog = clickDelete();
        ((CheckBox) dialog.findViewById(R.id.chk_deletecreation)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(listed[0].exists());
        assertTrue(listed[1].exists());
        assertFalse(listed[2].exists());
        // Files 0 and 2 are gone, leaving one cell. Selection mode ends and the default toolbar
        // comes back.
        assertEquals(1, activity.recyclerView.getChildCount());
        assertFalse(activity.selectionMode);
        assertEquals(View.VISIBLE, activity.defaultToolbar.getVisibility());
        assertEquals("Delete photos successfully", ShadowToast.getTextOfLatestToast());

        // Because the box was ticked earlier, this delete shows no dialog: clickDelete returns
        // null, yet the last file is removed and the empty text appears.
        cell(0).performLongClick();
        assertEquals(null, clickDelete());
        assertFalse(listed[1].exists());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtNoImageSaved).getVisibility());
    }

    @Test
    public void cancelKeepsTheFilesAndNothingSelectedIsRefused() throws Exception {
        start(2);
        cell(1).performLongClick();
        AlertDialog dialog = clickDelete();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, dir.listFiles().length);
        assertFalse(dialog.isShowing());

        // Clicking the only selected cell unselects it. The mode stays at "0 selected", and delete
        // is refused with a toast instead of a dialog.
        cell(1).performClick();
        assertEquals("0 selected", activity.selectedCountView.getText().toString());
        assertEquals(null, clickDelete());
        assertEquals("No Image Selected", ShadowToast.getTextOfLatestToast());

        File[] listed = dir.listFiles();
        cell(0).performClick();
        cell(1).performClick();
        // Deleting listed[1] outside the activity makes one of the two selected deletions fail.
        // The failure gives the not-found toast and no success toast, listed[0] is still removed,
        // and the reload finds 0 files.
        listed[1].delete();
        clickDelete().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(listed[0].exists());
        assertTrue(ShadowToast.showedToast(activity.getString(R.string.error_img_not_found)));
        assertFalse(ShadowToast.showedToast("Delete photos successfully"));
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());
    }
}
