/*
 * Replacement for OneSignal's callback that receives how an FCM message bundle was processed,
 * under the name the app's shrinker gave it (see mi0).
 */
package unnamed;

public interface li0 {
    void b(mi0 result);
}
