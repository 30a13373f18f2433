/*
 * Walks the home screen once with the ad server running. The test waits for the server's apps to
 * fill the grid and checks the count and a label. It then checks the intent each grid item and
 * button starts, including back, which opens the exit screen instead of leaving.
 */
package exito.photo.frame.glass.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import carnival.MitUtils.AppItem;
import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.TrendingAppActivity;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.ExitActivity;
import exito.photo.frame.glass.activity.MainActivity;
import exito.photo.frame.glass.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AdServerTest {

    @Test
    public void homeButtonsGridAndBack() throws Exception {
        SplashActivity home = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(home);
        // The adapter is set only once the app list has arrived.
        waitFor(() -> home.adsGrid.getAdapter() != null);
        assertEquals(View.VISIBLE, home.adsGrid.getVisibility());
        assertEquals(View.VISIBLE, home.adsTextLayout.getVisibility());
        // Four apps are served, and the second is named "Photo Editor".
        assertEquals(4, home.adsGrid.getAdapter().getCount());
        assertEquals("Photo Editor", ((AppItem) home.adsGrid.getAdapter().getItem(1)).getName());
        home.adsGrid.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.photoeditor", shadow.getNextStartedActivity().getDataString());

        home.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        home.privacyButton.performClick();
        assertEquals(home.getString(R.string.privacy_url), shadow.getNextStartedActivity().getDataString());
        // The privacy text opens the app's own store page, not the privacy URL the privacy button
        // opens.
        home.privacyText.performClick();
        assertEquals("market://details?id=" + home.getPackageName(), shadow.getNextStartedActivity().getDataString());
        // Back does not finish home; it starts ExitActivity.
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        home.trendingButton.performClick();
        assertEquals(TrendingAppActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
