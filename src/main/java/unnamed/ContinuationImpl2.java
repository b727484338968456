/*
 * Holds the coroutine context for a continuation and manages its interception lifecycle.
 * intercepted() builds and caches the wrapper, and releaseIntercepted() frees it and leaves a
 * completed marker in the cache.
 */
package unnamed;

/**
 * Continuation base that keeps its context and caches the intercepted continuation.
 **/

public abstract class ContinuationImpl2 extends ContinuationBase {

    private final CoroutineContext _context;
    /**
     * Null until intercepted() runs; after releaseIntercepted() it holds Continuations.completed,
     * so a later intercepted() returns that marker instead of wrapping again.
     */
    private transient Continuation2 intercepted;

    public ContinuationImpl2(Continuation2 completion, CoroutineContext coroutineContext) {
        super(completion);
        _context = coroutineContext;

    }

    @Override
    public CoroutineContext getContext() {
        CoroutineContext context = _context;
        // Fails when no context was given, as with the one-argument constructor and a null
        // completion.
        Intrinsics.checkNotNull(context);
        return context;
    }

    /**
     * Returns the cached intercepted continuation, wrapping this one with the
     * context's dispatcher on first use, or this continuation when the context has none.
     * **/
    public final Continuation2 intercepted() {
        Continuation2 intercepted = this.intercepted;
        if (intercepted == null) {
            // The interceptor is looked up by its key and must be a CoroutineDispatcher to be
            // wrapped.
            ContinuationInterceptor interceptor = (ContinuationInterceptor) getContext().get(ComponentHelper.interceptorKey);
            if (interceptor != null) {
                intercepted = new DispatchedContinuation((CoroutineDispatcher) interceptor, this);
            } else {
                intercepted = this;
            }
            this.intercepted = intercepted;
        }
        return intercepted;
    }

    @Override
    public void releaseIntercepted() {
        Continuation2 intercepted = this.intercepted;
        // Only a real wrapper needs releasing; when the cache holds this continuation or nothing,
        // the release is skipped.
        if (intercepted != null && intercepted != this) {
            CoroutineContext context = this.getContext();
            ContinuationInterceptor interceptor = (ContinuationInterceptor) context.get(ComponentHelper.interceptorKey);
            // Asserts that the context still carries an interceptor, since the wrapper was built
            // from one.
            Intrinsics.checkNotNull(interceptor);
            ((DispatchedContinuation) intercepted).release();
        }

        this.intercepted = Continuations.completed;
    }

    public ContinuationImpl2(Continuation2 completion) {
        // Takes the context of the completion it will resume, or null when there is none.
        this(completion, completion != null ? completion.getContext() : null);
    }

}
