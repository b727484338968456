/*
 * Replacement for Firebase Crashlytics' custom-keys map under the name the app's shrinker gave it:
 * a holds the keys, at most maxEntries of them.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class t70 {
    public final Map<String, String> a = new HashMap<>();

    /**
     * maxEntries is ignored here; Crashlytics' keys map refuses new keys past that count.
     */
    public t70(int maxEntries) {
    }
}
