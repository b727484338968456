// Replacement for the crash reporter's parsed settings: when the cached copy expires (wall-clock
// milliseconds) and how long settings may be cached.
package unnamed;

public final class SettingsData {
    public final long expiresAt;
    public final int cacheDurationSeconds;

    public SettingsData(long expiresAt, int cacheDurationSeconds) {
        this.expiresAt = expiresAt;
        this.cacheDurationSeconds = cacheDurationSeconds;
    }
}
