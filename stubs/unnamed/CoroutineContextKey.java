/*
 * Replacement for the key of a coroutine context element (kotlin.coroutines.CoroutineContext.Key)
 * under the name the app's shrinker gave it. Keys are compared by identity.
 */
package unnamed;

public interface CoroutineContextKey {
}
