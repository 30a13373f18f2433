/*
 * Base class for shell tests that talk to the ad server. Before each test it clears
 * SplashActivity's static state and starts an AdServer on the port named in the app's
 * ads_server_url string; after each test it stops that server. Subclasses can restart the server
 * so it reports another latest version, and they use waitFor to pump the main looper until the
 * server's answers arrive.
 */
package exito.photo.frame.glass.shell;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;

import adserver.AdServer;
import exito.photo.frame.glass.R;
import exito.photo.frame.glass.activity.SplashActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/** Runs the ad server stand-in on the port of the app's ads_server_url setting. */
public abstract class AdServerTest {
    public static final File DATA = new File("stubs/adserver/apps.txt");
    public AdServer server;

    @Before
    public void startServer() throws Exception {
        // Clears static state an earlier test may have left, so an old ad time or dialog does not
        // leak into this one.
        SplashActivity.setLastAdTime(0);
        SplashActivity.updateDialog = null;
        this.server = new AdServer(DATA, Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.ads_server_url)).getPort());
    }

    @After
    public void stopServer() {
        this.server.stop();
    }

    public void serveLatestVersion(int versionCode) throws Exception {
        File data = File.createTempFile("apps", ".txt");
        data.deleteOnExit();
        String text = new String(Files.readAllBytes(DATA.toPath()), "UTF-8");
        // For example, versionCode 24 rewrites each "latest_version_code=<digits>" to
        // "latest_version_code=24". The copy goes to a temp file and apps.txt stays unchanged.
        Files.write(data.toPath(), text.replaceAll("latest_version_code=\\d+", "latest_version_code=" + versionCode).getBytes("UTF-8"));
        this.server.stop();
        // The port is read from the stopped server's object, so the new server binds the same port
        // the app is set to use.
        this.server = new AdServer(data, this.server.server.getAddress().getPort());
    }

    /** Runs the main looper (frames included) until the server's answers have arrived. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms of real time and then advances the looper one 16 ms frame. The
        // test fails after 1000 rounds, about ten seconds.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }
}
