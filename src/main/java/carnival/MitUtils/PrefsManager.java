/*
 * Reads and writes boolean and long values in the private "app_prefs" shared preferences file.
 */
package carnival.MitUtils;

import android.content.Context;
import android.content.SharedPreferences;

import exito.photo.frame.glass.MitUtils.AdsGridServiceUtils.AppController;

/**
 * The app's stored settings.
 */
public class PrefsManager {
    public final SharedPreferences prefs;

    public PrefsManager(Context context) {
        this.prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new manager on each call; every one of them reads and writes the same "app_prefs"
     * file.
     */
    public static PrefsManager getInstance() {
        return new PrefsManager(AppController.getInstance());
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return this.prefs.getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory values at once and writes them to disk in the background.
     */
    public void putBoolean(String key, boolean value) {
        this.prefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return this.prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        this.prefs.edit().putLong(key, value).apply();
    }
}
