/*
 * Replacement for an element of a coroutine context (kotlin.coroutines.CoroutineContext.Element)
 * under the name the app's shrinker gave it: a context of one entry that knows its key.
 */
package unnamed;

public interface KeyedItem extends CoroutineContext {
}
