// Replacement for a OneSignal SDK internal (the background writer of its preference files),
// under the name the app's ActionRunnable (kind 25) uses: changes queue in pendingWrites per file
// and are written in one pass.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class PreferencesWriter {
    /** File name -> (key -> value) waiting to be written; a null value removes its key. */
    public static final HashMap<String, HashMap<String, Object>> pendingWrites = new HashMap<>();

    /** When the last pass finished, in epoch milliseconds. */
    public long lastSyncTime;

    /** The preference file of that name, in the context OneSignal was started with. */
    public static SharedPreferences getPreferences(String name) {
        return com.onesignal.z.b_3.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
