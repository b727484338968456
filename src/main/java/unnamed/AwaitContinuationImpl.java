/*
 * A continuation that reports why an awaited job failed. It looks first for a non-null exception
 * in a CompletionState, then for the cause in an ExceptionHolder, and otherwise falls back to the
 * failure of the CoroutineBase passed in.
 */
package unnamed;

public final class AwaitContinuationImpl extends ContinuationImpl {
    public final CoroutineBase continuation;

    public AwaitContinuationImpl(Continuation2 delegate, BooleanSettable job) {
        super(1, delegate);
        this.continuation = job;
    }

    @Override
    public final Throwable getContinuationFailure(CoroutineBase coroutineBase) {
        Object state = this.continuation.getState();
        if (state instanceof CompletionState) {
            Throwable cause = ((CompletionState) state).getException();
            if (cause != null) {
                return cause;
            }
        }
        if (state instanceof ExceptionHolder) {
            return ((ExceptionHolder) state).cause;
        }
        return coroutineBase.getFailure();
    }

    @Override
    public final String describe() {
        return "AwaitContinuation";
    }
}
