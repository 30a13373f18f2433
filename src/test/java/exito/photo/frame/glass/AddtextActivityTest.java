/*
 * Robolectric tests drive AddtextActivity through its buttons, scroll rows and dialog, and check
 * the preview TextView, the activity's public fields and the result it returns. Each test builds a
 * fresh activity with open. enter opens the add-text dialog, fills its field, presses OK and
 * returns that field so a test can read its error. item reaches a tile inside one of the
 * activity's scroll views by position.
 */
package exito.photo.frame.glass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.ColorPalette;
import exito.photo.frame.glass.activity.AddtextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AddtextActivityTest {

    private AddtextActivity open() {
        // setup runs the create, start and resume steps, so the views exist before any click.
        return Robolectric.buildActivity(AddtextActivity.class).setup().get();
    }

    private EditText enter(AddtextActivity activity, String text) {
        activity.findViewById(R.id.btn_addnewtext).performClick();
        // The latest dialog is the one the click just showed; the cast requires it to be an
        // AppCompat AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.edt_addtext);
        input.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs work posted by the OK click before the caller makes its assertions.
        ShadowLooper.idleMainLooper();
        return input;
    }

    /** The n-th child of the row that the activity built inside a scroll view. */
    private android.view.View item(ViewGroup scroll, int n) {
        // Child 0 of the scroll view is the row that holds the tiles.
        return ((ViewGroup) scroll.getChildAt(0)).getChildAt(n);
    }

    @Test
    public void okPutsTextInPreviewAndEmptyTextAsksAgain() {
        AddtextActivity activity = open();
        enter(activity, "Summer");
        assertEquals("Summer", activity.previewText.getText().toString());
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        // An empty entry sets an error on the field and shows a new dialog, so the user is asked
        // again, and the preview keeps its earlier text.
        EditText empty = enter(activity, "");
        assertEquals("* Text Required", empty.getError().toString());
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, again);
        assertTrue(again.isShowing());
        assertEquals("Summer", activity.previewText.getText().toString());
    }

    @Test
    public void colourGradientPatternAndStyleChangeThePreview() {
        AddtextActivity activity = open();
        activity.findViewById(R.id.btn_setcolortext).performClick();
        item(activity.colorScroll, 2).performClick();
        // The expected colour is read from the same palette the tiles use, so tile 2 must map to
        // palette index 2.
        int red = ColorPalette.colors().get(2);
        assertEquals(red, activity.previewText.getCurrentTextColor());

        activity.findViewById(R.id.btn_multicolorcolorselectADDTEXT).performClick();
        assertEquals(android.view.View.VISIBLE, activity.multicolorPlatterLayout.getVisibility());
        activity.findViewById(R.id.btn_redbluecolorADDTEXT).performClick();
        assertTrue(activity.previewText.getPaint().getShader() instanceof LinearGradient);
        // shaderPos records which gradient is on; the red-blue button maps to index 2.
        assertEquals(2, activity.shaderPos);

        item(activity.patternScroll, 4).performClick();
        // A pattern replaces the gradient on the paint and switches shaderEnabled off, so only one
        // fill effect is active at a time.
        assertTrue(activity.previewText.getPaint().getShader() instanceof BitmapShader);
        assertTrue(activity.patternEnabled);
        assertFalse(activity.shaderEnabled);

        // A solid colour drops the pattern again.
        item(activity.colorScroll, 0).performClick();
        assertNull(activity.previewText.getPaint().getShader());
        assertFalse(activity.patternEnabled);

        Typeface before = activity.previewText.getTypeface();
        item(activity.styleScroll, 2).performClick();
        // Compares object identity: any newly created typeface passes.
        assertNotSame(before, activity.previewText.getTypeface());
        assertEquals(2, activity.typefacePos);
    }

    @Test
    public void confirmReturnsTheChoicesAsEditActivityReadsThem() {
        AddtextActivity activity = open();
        enter(activity, "Hi");
        item(activity.styleScroll, 1).performClick();
        activity.findViewById(R.id.btn_tealpinkcolorADDTEXT).performClick();
        // The pattern is picked after the gradient, so the gradient's position (10) is still sent
        // but flagged as disabled.
        item(activity.patternScroll, 7).performClick();
        activity.findViewById(R.id.btn_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        // These extra names and values are the contract the result carries; renaming one on either
        // side breaks it.
        assertEquals("Hi", data.getStringExtra("TEXT"));
        assertEquals(1, data.getIntExtra("TEXT_TYPEFACE_POS", -1));
        assertEquals(7, data.getIntExtra("TEXT_PATTERN_POS", -1));
        assertTrue(data.getBooleanExtra("TEXT_PATTERN_ENABLED", false));
        assertEquals(10, data.getIntExtra("TEXT_SHADER_POS", -1));
        assertFalse(data.getBooleanExtra("TEXT_SHADER_ENABLED", true));
        // No colour was picked: the preview's black travels, not a transparent 0.
        assertEquals(Color.BLACK, data.getIntExtra("TEXT_COLOR", 0));
    }

    @Test
    public void backClosesWithoutResult() {
        AddtextActivity activity = open();
        activity.findViewById(R.id.btn_back).performClick();
        assertTrue(activity.isFinishing());
        // The back button finishes without setting any result; the second activity checks that the
        // system back press finishes as well.
        assertNull(shadowOf(activity).getResultIntent());
        AddtextActivity other = open();
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }
}
