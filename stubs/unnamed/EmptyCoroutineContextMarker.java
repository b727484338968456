/*
 * Replacement for the empty coroutine context (kotlin.coroutines.EmptyCoroutineContext) under the
 * name the app's shrinker gave it: holds nothing, so adding a context to it gives that context.
 */
package unnamed;

public final class EmptyCoroutineContextMarker implements CoroutineContext {
    public static final EmptyCoroutineContextMarker INSTANCE = new EmptyCoroutineContextMarker();

    private EmptyCoroutineContextMarker() {
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return context;
    }

    @Override
    public KeyedItem get(CoroutineContextKey key) {
        return null;
    }

    @Override
    public Object fold(Object initial, BinaryInvoker operation) {
        return initial;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContextKey key) {
        return this;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
