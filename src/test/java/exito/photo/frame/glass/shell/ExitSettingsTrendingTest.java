/*
 * Tests the exit, settings and trending screens against the ad server. Clicking a grid item, a
 * privacy button or a popup-menu entry must start an activity, and the test checks that activity's
 * target. `opened` clicks a view and returns the next started intent's data. `menuItem` opens the
 * exit screen's menu and fires one item through the popup's listener. One test removes the active
 * network to check that only the privacy entries still act offline.
 */
package exito.photo.frame.glass.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.PopupMenu;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.ExitActivity;
import exito.photo.frame.glass.activity.SettingsActivity;
import exito.photo.frame.glass.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class ExitSettingsTrendingTest extends AdServerTest {

    /**
     * Fails with a NullPointerException if the click started nothing.
     */
    private static String opened(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    private static String menuItem(ExitActivity exit, int itemId) {
        exit.findViewById(R.id.btn_menu).performClick();
        // Takes the popup Robolectric recorded as shown last and calls its listener directly,
        // rather than tapping.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        Intent next = shadowOf(exit).getNextStartedActivity();
        // Returns null when nothing started, the class name for an explicit intent, and otherwise
        // the data uri.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    @Test
    public void exitOpensPagesAndLeavingClosesHome() throws Exception {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // The grid gets its adapter only after the server's app list has loaded.
        waitFor(() -> exit.appsGrid.getAdapter() != null);
        // Position 2 must open the store page for the third app the server lists.
        exit.appsGrid.performItemClick(null, 2, 2);
        assertEquals("market://details?id=com.example.stickercamera", shadowOf(exit).getNextStartedActivity().getDataString());
        assertEquals(exit.getString(R.string.privacy_url), opened(exit, R.id.btn_privacy));
        // More Apps opens the trending screen, Rate Us opens the app's own store page, and Privacy
        // Policy opens the privacy URL.
        assertEquals(TrendingAppActivity.class.getName(), menuItem(exit, R.id.menu_moreapp));
        assertEquals("market://details?id=exito.photo.frame.glass", menuItem(exit, R.id.menu_rateus));
        assertEquals(exit.getString(R.string.privacy_url), menuItem(exit, R.id.menu_privacy_policy));

        // Exit must finish the home screen as well as itself. Idling runs any work the click
        // posted before the checks.
        exit.findViewById(R.id.btn_exit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineOnlyTheExitMenuPrivacyOpens() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // With a null active network the app sees no connection, so More Apps and Rate Us start
        // nothing while Privacy Policy still opens.
        shadowOf((ConnectivityManager) exit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(menuItem(exit, R.id.menu_moreapp));
        assertNull(menuItem(exit, R.id.menu_rateus));
        assertEquals(exit.getString(R.string.privacy_url), menuItem(exit, R.id.menu_privacy_policy));
        settings.findViewById(R.id.btn_privacy).performClick();
        // The settings privacy button, unlike the exit menu's entry, starts nothing offline.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void settingsSharesOpensPagesAndGoesBack() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must carry the app's own store id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=exito.photo.frame.glass"));
        assertEquals(settings.getString(R.string.privacy_url), opened(settings, R.id.btn_privacy));
        waitFor(() -> settings.appsGrid.getAdapter() != null);
        // Position 0 maps to the first app the server lists.
        settings.appsGrid.performItemClick(null, 0, 0);
        assertEquals("market://details?id=com.example.collage", shadowOf(settings).getNextStartedActivity().getDataString());
        settings.findViewById(R.id.btn_back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void trendingOpensAppPageAndCloses() throws Exception {
        TrendingAppActivity trending = Robolectric.buildActivity(TrendingAppActivity.class).setup().get();
        waitFor(() -> trending.appsGrid.getAdapter() != null);
        // Position 3 is the fourth listed app.
        trending.appsGrid.performItemClick(null, 3, 3);
        assertEquals("market://details?id=com.example.wallpapers", shadowOf(trending).getNextStartedActivity().getDataString());
        assertEquals(trending.getString(R.string.privacy_url), opened(trending, R.id.btn_privacy));
        trending.findViewById(R.id.btn_close).performClick();
        assertTrue(trending.isFinishing());
    }
}
