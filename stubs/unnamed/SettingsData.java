// Replacement for the crash reporter's parsed settings: when the cached copy expires (wall-clock
// milliseconds).
package unnamed;

public final class SettingsData {
    public final long expiresAt;

    /**
     * The cache duration is dropped here, while Crashlytics' Settings keeps it.
     */
    public SettingsData(long expiresAt, int cacheDurationSeconds) {
        this.expiresAt = expiresAt;
    }
}
