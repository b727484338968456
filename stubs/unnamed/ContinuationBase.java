// Replacement for Kotlin's BaseContinuationImpl (the frame of a suspend function), under the
// name the app uses: resuming a frame runs its invokeSuspend and then hands the outcome up the
// chain of completions until a frame suspends (COROUTINE_SUSPENDED) or the chain ends.
package unnamed;

import java.io.Serializable;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public abstract class ContinuationBase implements Continuation2, Serializable {
    private final Continuation2 completion;

    public ContinuationBase(Continuation2 completion) {
        this.completion = completion;
    }

    /** The continuation this frame returns to; null for a top-level frame. */
    public final Continuation2 getCompletion() {
        return completion;
    }

    /** Runs the frame with the value it resumes with; returns its result or COROUTINE_SUSPENDED. */
    public abstract Object invokeSuspend(Object result);

    /** Releases what the frame intercepted; a plain frame holds nothing. */
    public void releaseIntercepted() {
    }

    @Override
    public final void resumeWith(Object result) {
        // A loop instead of recursion, so a long chain of frames does not grow the stack.
        ContinuationBase current = this;
        Object param = result;
        while (true) {
            Continuation2 next = current.completion;
            Object outcome;
            try {
                outcome = current.invokeSuspend(param);
                if (outcome == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return;
                }
            } catch (Throwable exception) {
                outcome = new FailureResult(exception);
            }
            current.releaseIntercepted();
            if (next instanceof ContinuationBase) {
                current = (ContinuationBase) next;
                param = outcome;
            } else {
                // A frame with no completion ends the chain quietly here, while Kotlin's
                // BaseContinuationImpl fails with a NullPointerException (completion!!) before
                // running such a frame.
                if (next != null) {
                    next.resumeWith(outcome);
                }
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Kotlin's toString prefers the frame's debug location from its metadata and falls back to
        // the class name.
        return "Continuation at " + getClass().getName();
    }
}
