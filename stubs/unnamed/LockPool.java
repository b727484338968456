// Replacement for two crash reporter internals merged under one name in the app's code: the clock
// that settings expiry is counted from, and the parser of settings_version 3 (kind 22).
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class LockPool implements SettingsParser {
    // Settings are cached for an hour unless the server says otherwise.
    private static final int DEFAULT_CACHE_DURATION = 3600;

    public LockPool(int kind) {
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * A stored expires_at wins (a cached copy keeps its expiry); otherwise the settings expire
     * cache_duration seconds from now.
     */
    @Override
    public SettingsData load(LockPool timeProvider, JSONObject json) throws JSONException {
        int cacheDuration = json.optInt("cache_duration", DEFAULT_CACHE_DURATION);
        long expiresAt = json.has("expires_at")
                ? json.getLong("expires_at")
                : timeProvider.currentTimeMillis() + cacheDuration * 1000L;
        // This stub keeps only the expiry and the cache duration, unlike Crashlytics' parser,
        // which also reads session and feature-flag settings.
        return new SettingsData(expiresAt, cacheDuration);
    }
}
