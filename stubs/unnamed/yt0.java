/*
 * Replacement for the transport runtime's scheduling conditions (SchedulerConfig.Flag of Google's
 * datatransport) that the app's shrinker renamed to yt0: what an upload job waits for.
 */
package unnamed;

public enum yt0 {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
