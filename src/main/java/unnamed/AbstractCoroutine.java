/*
 * Coroutine base that attaches to its parent's job when constructed and exposes a context made of
 * the parent context plus itself. Completion flows through resumeWith: a failed result is wrapped
 * in an ExceptionHolder and handed to makeCompleting. The resulting state then goes to
 * afterResume, unless completion must still wait for children.
 */
package unnamed;

public abstract class AbstractCoroutine extends CoroutineBase implements Continuation2, CoroutineContinuation {
    public final CoroutineContext context;

    public AbstractCoroutine(CoroutineContext parentContext, boolean initParentJob) {
        super(initParentJob);
        // Looks up the parent job stored under ComponentHelper.contextKey and attaches this
        // coroutine to it before its own context is built.
        attachParent((ListenerMarker) parentContext.get(ComponentHelper.contextKey));
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final boolean isActive() {
        return super.isActive();
    }

    @Override
    public final CoroutineContext getParentContext() {
        return this.context;
    }

    @Override
    public final String nameString() {
        return Preconditions2.concat(" was cancelled", getClass().getSimpleName());
    }

    @Override
    public final String stateString() {
        return super.stateString();
    }

    @Override
    public final void onStateChanged(Object state) {
        if (state instanceof ExceptionHolder) {
            ExceptionHolder exceptionHolder = (ExceptionHolder) state;
            Throwable cause = exceptionHolder.cause;
        }
    }

    @Override
    public final void onCancelling(CompletionFailure cause) {
        Preconditions2.handleCoroutineException(this.context, cause);
    }

    @Override
    public final void resumeWith(Object result) {
        Throwable exception = ResultUtils.exceptionOrNull(result);
        // A non-null exception marks a failed result, which is wrapped with the flag false; a
        // success value is passed through unchanged as the completing state.
        Object state = makeCompleting((exception != null ? new ExceptionHolder(exception, false) : result));
        if (state == StreamPatchUtils.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        afterResume(state);
    }
}
