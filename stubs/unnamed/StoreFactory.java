/*
 * Replacement for a crash vendor internal that the app's shrinker merged under the name
 * StoreFactory: kind 26 is the store of undelivered events that CallbackRegistry keeps (an
 * EventStore, in memory for this run); kind 13 is the crash settings parser of every
 * settings_version but 3, which reads the same fields as LockPool's.
 */
package unnamed;

public class StoreFactory extends EventStore implements SettingsParser {
    public StoreFactory(int kind) {
    }

    @Override
    public SettingsData load(LockPool timeProvider, org.json.JSONObject json) throws org.json.JSONException {
        return new LockPool(22).load(timeProvider, json);
    }
}
