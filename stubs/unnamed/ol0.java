/*
 * Replacement for the crash reporter's callback run before an error event is sent (Bugsnag's
 * OnErrorCallback) that the app's shrinker renamed to ol0.
 */
package unnamed;

public interface ol0 {
    void a(is event);
}
