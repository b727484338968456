/*
 * Wraps a coroutine context together with a Throwable and forwards every get, fold, minusKey and
 * plus call to the wrapped context. The throwable is only stored here, and the results of minusKey
 * and plus come from the base, so they no longer carry it.
 */
package unnamed;

public final class ThrowableContext implements CoroutineContext {
    public final Throwable throwable;
    public final CoroutineContext baseContext;

    public ThrowableContext(CoroutineContext coroutineContext, Throwable th) {
        this.throwable = th;
        this.baseContext = coroutineContext;
    }

    @Override
    public final KeyedItem get(CoroutineContextKey coroutineContextKey) {
        return this.baseContext.get(coroutineContextKey);
    }

    @Override
    public final Object fold(Object obj, BinaryInvoker binaryInvoker) {
        return this.baseContext.fold(obj, binaryInvoker);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey coroutineContextKey) {
        return this.baseContext.minusKey(coroutineContextKey);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.baseContext.plus(coroutineContext);
    }
}
