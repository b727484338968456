/*
 * Replacement for the coroutine runtime's cancellable continuation
 * (kotlinx.coroutines.CancellableContinuationImpl) under the name the app's shrinker gave it. It is
 * resumed at most once: getResult tells the suspending code whether the result is already there
 * or it must suspend (COROUTINE_SUSPENDED), in which case the result is handed to the delegate
 * when it arrives.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public class CancellableContinuationImpl extends Deferred implements oc {
    private static final Object UNSET = new Object();
    private static final Object RESUME_TOKEN = new Object();

    public final Continuation2 delegate;
    public final CoroutineContext context;

    private Object result = UNSET;
    private boolean suspended;
    private boolean delivered;

    public CancellableContinuationImpl(int resumeMode, Continuation2 delegate) {
        super(resumeMode);
        this.delegate = delegate;
        this.context = delegate.getContext();
    }

    /** Ready to be resumed or cancelled; this copy tracks no parent job. */
    public void initCancellability() {
    }

    public synchronized boolean isActive() {
        return this.result == UNSET;
    }

    @Override
    public CoroutineContext getContext() {
        return this.context;
    }

    /** The result when it is already there, otherwise COROUTINE_SUSPENDED and the delegate waits. */
    public synchronized Object getResult() {
        if (this.result == UNSET) {
            this.suspended = true;
            return CoroutineSingletons.COROUTINE_SUSPENDED;
        }
        this.delivered = true;
        return this.result;
    }

    @Override
    public void resumeWith(Object value) {
        synchronized (this) {
            // A second resume is silently dropped here, while the kotlinx class throws
            // IllegalStateException unless the continuation was cancelled.
            if (this.result != UNSET) {
                return;
            }
            this.result = value;
        }
        completeResume(this.resumeMode);
    }

    /**
     * Stores the value when still active and returns a token for completeResume; null when the
     * continuation was already resumed. onCancellation runs if the value is dropped later.
     */
    public synchronized Object tryResume(Object value, Object idempotent, CancelHandler onCancellation) {
        // idempotent and onCancellation are ignored here: a repeat call with the same idempotent
        // value gets null where kotlinx returns the token again, and onCancellation never runs.
        if (this.result != UNSET) {
            return null;
        }
        this.result = value;
        return RESUME_TOKEN;
    }

    /** Delivers the stored result to a delegate that has suspended, once. */
    public void completeResume(Object token) {
        synchronized (this) {
            if (!this.suspended || this.delivered || this.result == UNSET) {
                return;
            }
            this.delivered = true;
        }
        this.delegate.resumeWith(this.result);
    }

    @Override
    public Continuation2 getDelegate() {
        return this.delegate;
    }

    @Override
    public synchronized Object takeState() {
        return this.result == UNSET ? null : this.result;
    }
}
