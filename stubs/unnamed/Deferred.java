/*
 * Replacement for the coroutine runtime's dispatched task (kotlinx.coroutines.DispatchedTask)
 * under the name the app's shrinker gave it: a resumption that a dispatcher runs later. takeState
 * hands over the result once; a failed result is an ExceptionHolder.
 */
package unnamed;

public abstract class Deferred implements Runnable {
    /** How the continuation resumes; 1 is the cancellable mode. */
    public int resumeMode;

    public Deferred(int resumeMode) {
        this.resumeMode = resumeMode;
    }

    /** The continuation that the result goes to. */
    public abstract Continuation2 getDelegate();

    /** Takes the result to deliver; called once when the task runs. */
    public abstract Object takeState();

    public Throwable getExceptionalResult(Object state) {
        return state instanceof ExceptionHolder ? ((ExceptionHolder) state).cause : null;
    }

    public Object getSuccessfulResult(Object state) {
        return state;
    }

    @Override
    public void run() {
        // There is no job check here, while in kotlinx.coroutines a cancellable task whose job is
        // no longer active resumes with the job's cancellation cause.
        Object state = takeState();
        Throwable failure = getExceptionalResult(state);
        getDelegate().resumeWith(failure != null ? new ExceptionHolder(failure, false) : getSuccessfulResult(state));
    }
}
