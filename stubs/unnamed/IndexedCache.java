/*
 * Replacement for a Kotlin coroutine runtime singleton that the app's shrinker merged with others
 * under this name (AppUtils2 keeps kinds 19 and 20 as shared constants); the kind says which.
 */
package unnamed;

public final class IndexedCache {
    public IndexedCache(int kind) {
    }
}
