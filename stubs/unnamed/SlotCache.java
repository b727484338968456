/*
 * Replacement for a Kotlin coroutine runtime singleton that the app's shrinker merged with others
 * under this name (AppUtils2 keeps kinds 24, 25 and 26 as shared constants); the kind says which.
 */
package unnamed;

public final class SlotCache {
    public SlotCache(int kind) {
    }
}
