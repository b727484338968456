// Replacement for the crash reporter's settings JSON parser: one per settings_version.
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    SettingsData load(LockPool timeProvider, JSONObject json) throws JSONException;
}
