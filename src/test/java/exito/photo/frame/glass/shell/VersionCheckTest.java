/*
 * Checks the update dialog on the home screen. The server reports a newer version when its
 * latest_version_code is above the code the app posts. With the data as shipped no dialog appears,
 * and serving 24 brings one up whose update button opens the store. Remind-later stores a flag and
 * a time, and a later launch shows a new dialog only once that time is seven days old.
 */
package exito.photo.frame.glass.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import carnival.MitUtils.PrefsManager;
import exito.photo.frame.glass.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AdServerTest {

    private static SplashActivity launchHome() throws Exception {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The home screen sets `connected` when its network check is done, so the version answer
        // has been handled by then.
        waitFor(() -> home.connected != null);
        return home;
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        launchHome();
        // With the unchanged data the static dialog stays null, which the base class reset before
        // the test.
        assertNull(SplashActivity.updateDialog);
    }

    @Test
    public void newerVersionShowsDialogAndUpdateOpensStore() throws Exception {
        // Serving 24 is expected to exceed the app's own version code, so the dialog must appear.
        serveLatestVersion(24);
        SplashActivity home = launchHome();
        assertTrue(SplashActivity.updateDialog.isShowing());
        SplashActivity.updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=exito.photo.frame.glass", shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void remindLaterKeepsDialogAwayForAWeek() throws Exception {
        serveLatestVersion(24);
        launchHome();
        AlertDialog first = SplashActivity.updateDialog;
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isShowing());
        assertTrue(PrefsManager.getInstance().getBoolean("is_remind_me_later"));
        // Remind-later sets is_remind_me_later and stores date_first_launch equal to
        // SplashActivity's last ad time.
        assertEquals(SplashActivity.getLastAdTime(), PrefsManager.getInstance().getLong("date_first_launch", 0));

        launchHome();
        // Inside the week the static still holds the first dialog, so no new one was made.
        assertSame(first, SplashActivity.updateDialog);
        // Moving the stored date back seven days must make the next launch create and show a fresh
        // dialog.
        PrefsManager.getInstance().putLong("date_first_launch", System.currentTimeMillis() - Duration.ofDays(7).toMillis());
        launchHome();
        assertTrue(SplashActivity.updateDialog != first && SplashActivity.updateDialog.isShowing());
    }
}
