/*
 * Robolectric tests drive SmileyActivity through real clicks and read back its grid adapter, its
 * category field and its finishing result. Each test builds a fresh activity with open(), switches
 * categories with the button views, and picks a grid cell with tapSmiley before confirming or
 * going back. shown() reads the Integer id array the grid adapter holds at that moment, so it can
 * be compared with the SmileyResources sets. A confirmed pick comes back as the category code plus
 * the grid position.
 */
package exito.photo.frame.glass;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import carnival.MitUtils.SmileyResources;
import exito.photo.frame.glass.activity.SmileyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmileyActivityTest {

    /**
     * setup() runs create, start and resume, so the views and the starting category exist before
     * any assertion.
     */
    private SmileyActivity open() {
        return Robolectric.buildActivity(SmileyActivity.class).setup().get();
    }

    /**
     * A different adapter type fails here with ClassCastException, not at an assertion.
     */
    private Integer[] shown(SmileyActivity activity) {
        return ((SmileyActivity.SmileyAdapter) activity.smileyGrid.getAdapter()).smileyIds;
    }

    private void tapSmiley(SmileyActivity activity, int position) {
        GridView grid = activity.smileyGrid;
        // Without populateItems the GridView has no child views under Robolectric, and
        // getChildAt(position) would return null.
        shadowOf(grid).populateItems();
        grid.performItemClick(grid.getChildAt(position), position, 0);
    }

    @Test
    public void opensOnCakeAndEachCategoryShowsItsOwnSet() {
        SmileyActivity activity = open();
        assertArrayEquals(SmileyResources.cakeSmileys, shown(activity));
        int[] buttons = {R.id.btn_cartoonSMILEY, R.id.btn_comicSMILEY, R.id.btn_emojiSMILEY, R.id.btn_faceSMILEY,
                R.id.btn_flowerSMILEY, R.id.btn_glassSMILEY, R.id.btn_loveSMILEY, R.id.btn_cakeSMILEY};
        Integer[][] sets = {SmileyResources.cartoonSmileys, SmileyResources.comicSmileys, SmileyResources.emojiSmileys,
                SmileyResources.faceSmileys, SmileyResources.flowerSmileys, SmileyResources.glassSmileys,
                SmileyResources.loveSmileys, SmileyResources.cakeSmileys};
        // The three arrays run in parallel by index: clicking buttons[i] must show sets[i] and set
        // category to codes[i]. For example, the face button at index 3 gives faceSmileys and "5".
        // Cake comes last, so the loop ends on the starting set with code "1".
        String[] codes = {"2", "3", "4", "5", "6", "7", "8", "1"};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertArrayEquals(sets[i], shown(activity));
            assertEquals(codes[i], activity.category);
        }
    }

    @Test
    public void tappingASmileyAndConfirmingReturnsCategoryAndPosition() {
        SmileyActivity activity = open();
        activity.findViewById(R.id.btn_faceSMILEY).performClick();
        tapSmiley(activity, 2);
        // The face category is code "5", so the result pairs that code with index 2, which counts
        // within the face set.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("5", result.getStringExtra("CATAGORY_NAME"));
        assertEquals(2, result.getIntExtra("SELECT_SMILEY_POSITION", -1));
    }

    @Test
    public void confirmingWithNothingPickedToastsAndStays() {
        SmileyActivity activity = open();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A pick is dropped when another category is chosen: its index belongs to the old set.
        tapSmiley(activity, 1);
        activity.findViewById(R.id.btn_loveSMILEY).performClick();
        // Clearing the toasts makes the next assertion prove that confirm toasted again, not that
        // the first message was still the latest.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Select Atleast 1 Smiley", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesWithoutResult() {
        SmileyActivity activity = open();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // Back sets no result intent.
        assertNull(shadowOf(activity).getResultIntent());
        // A second activity checks the system back path on its own, because the first one is
        // already finishing.
        SmileyActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
