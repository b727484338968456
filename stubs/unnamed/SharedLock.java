/*
 * Replacement for a lock object of the coroutine runtime under the name the app's shrinker gave
 * it: code that shares state synchronizes on it.
 */
package unnamed;

public final class SharedLock {
}
