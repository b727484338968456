/*
 * Replacement for the coroutine runtime's dispatched continuation
 * (kotlinx.coroutines.internal.DispatchedContinuation) under the name the app's shrinker gave it:
 * wraps a continuation so that resuming it runs the continuation on its dispatcher's threads.
 */
package unnamed;

public final class DispatchedContinuation extends Deferred implements Continuation2 {
    public final CoroutineDispatcher dispatcher;
    public final Continuation2 continuation;

    /** The count of thread-context elements to install while resuming; this copy keeps none. */
    public final Object countOrElement = 0;

    private Object state;

    public DispatchedContinuation(CoroutineDispatcher dispatcher, Continuation2 continuation) {
        super(0);
        this.dispatcher = dispatcher;
        this.continuation = continuation;
    }

    @Override
    public CoroutineContext getContext() {
        return this.continuation.getContext();
    }

    @Override
    public void resumeWith(Object result) {
        this.state = result;
        // This always dispatches, while kotlinx.coroutines first asks isDispatchNeeded and
        // otherwise resumes on the current thread's event loop.
        this.dispatcher.dispatch(getContext(), this);
    }

    @Override
    public Continuation2 getDelegate() {
        return this;
    }

    @Override
    public Object takeState() {
        Object result = this.state;
        this.state = null;
        return result;
    }

    /** Runs on the dispatcher: hands the result to the wrapped continuation. */
    @Override
    public void run() {
        this.continuation.resumeWith(takeState());
    }

    /**
     * Whether a cancellation must wait until a reused continuation is claimed again. This copy
     * never reuses a continuation, so the cancellation always goes ahead.
     */
    public boolean postponeCancellation(Throwable cause) {
        return false;
    }

    /** Drops the link to a reused cancellable continuation; nothing is reused here. */
    public void release() {
    }
}
