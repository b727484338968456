/*
 * Singleton context element that serves as its own key. get and minusKey delegate to the shared
 * element helpers. plus folds another context onto this one, and returns this unchanged when the
 * other context is the empty-context marker.
 */
package unnamed;

public final class EmptyContext implements KeyedItem, CoroutineContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override
    public final Object fold(Object initial, BinaryInvoker operation) {
        // As a single element, the fold applies the operation exactly once, to the initial value
        // and this element.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContextKey getKey() {
        return this;
    }

    @Override
    public final KeyedItem get(CoroutineContextKey key) {
        return ContextUtils.getFromElement(this, key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey key) {
        return ContextUtils.minusKeyFromElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        Preconditions2.checkNotNullParameter(context, "context");
        return context == EmptyCoroutineContextMarker.INSTANCE ? this : (CoroutineContext) context.fold(this, new FoldFunction(1));
    }
}
