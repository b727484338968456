/*
 * Declares context operations: combining, lookup and removal by key, and folding with an invoker.
 */
package unnamed;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext context);

    KeyedItem get(CoroutineContextKey key);

    Object fold(Object initial, BinaryInvoker operation);

    CoroutineContext minusKey(CoroutineContextKey key);
}
