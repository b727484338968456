/*
 * Thin static wrappers over private SharedPreferences files: each call opens the named file
 * through the application object and reads or writes one key, and writes use apply, so they reach
 * disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import lanmevia.mb32.MyApplication;

/**
 * The push SDK's own preference files, read and written by file name; instance names its main
 * file.
 */
public final class PrefsReader {
    public static final String instance = "OneSignal";

    private PrefsReader() {
    }

    private static SharedPreferences prefs(String name) {
        // Needs MyApplication.instance to be set before the first call; MODE_PRIVATE keeps the
        // file readable by this app only.
        return MyApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String prefsName, String key, boolean defaultValue) {
        return prefs(prefsName).getBoolean(key, defaultValue);
    }

    public static void putBoolean(String prefsName, String key, boolean value) {
        prefs(prefsName).edit().putBoolean(key, value).apply();
    }

    public static String getString(String prefsName, String key, String defaultValue) {
        return prefs(prefsName).getString(key, defaultValue);
    }
}
