/*
 * Replacement for OneSignal's callback of its "open the app settings?" prompt (shown when the
 * notification permission was denied for good), under the name the app's shrinker gave it:
 * a() the user chose to open the settings, i() the user declined.
 */
package unnamed;

public interface il0 {
    void a();

    void i();
}
