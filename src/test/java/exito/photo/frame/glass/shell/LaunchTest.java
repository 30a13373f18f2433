/*
 * Launches the app through the package manager's launch intent, as a launcher would, and checks
 * that it starts on NewSplashActivity. Advancing the looper past the ad delay lets it hand over to
 * SplashActivity and finish. Home is then built from that handover intent, and once its ad icons
 * have loaded, the whole window is drawn into target/home.png, relative to the working directory.
 */
package exito.photo.frame.glass.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.NewSplashActivity;
import exito.photo.frame.glass.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The start command: launches the app as Android does and writes target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AdServerTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherReachesHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class name comes from the manifest's launcher entry, so the cast is unchecked.
        Activity splash = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launch.getComponent().getClassName()), launch).setup().get();
        assertTrue(splash instanceof NewSplashActivity);
        // Twice the ad delay leaves margin for the splash's timer to fire and start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2L * NewSplashActivity.getAdDelay()));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        SplashActivity home = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Waits for four grid children and an icon on the fourth, so the picture shows loaded
        // images; earlier icons are not checked.
        waitFor(() -> home.adsGrid.getChildCount() == 4
                && ((ImageView) home.adsGrid.getChildAt(3).findViewById(R.id.appicon)).getDrawable() != null);
        View root = home.getWindow().getDecorView();
        // Bitmap.createBitmap throws for a zero width or height, so the decor view must already be
        // laid out.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only checks that the PNG is not empty; its content is not compared.
        assertTrue(file.length() > 0);
    }
}
