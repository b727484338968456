/*
 * Cancellation handler bound to one continuation. When invoked with a cause, it asks the
 * continuation for its cancellation cause relative to the owning job and cancels it.
 */
package unnamed;

import kotlin.Unit;

public final class CancellableResumeHandler extends SchedulerTask {

    public final ContinuationImpl continuation;

    public CancellableResumeHandler(ContinuationImpl continuation) {
        this.continuation = continuation;
    }

    @Override
    public final Object invoke(Object obj) {
        onCancelled((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final void onCancelled(Throwable th) {
        CoroutineBase job = getJob();
        ContinuationImpl cont = this.continuation;
        Throwable cause = cont.getCancellationCause(job);
        // A reusable continuation first offers the cancellation to its dispatched delegate, and if
        // the delegate postpones it, nothing is cancelled here. Non-reusable continuations are
        // cancelled directly.
        if (cont.isReusable() ? !((DispatchedContinuation) cont.delegate).postponeCancellation(cause) : true) {
            cont.cancel(cause);
            if (!cont.isReusable()) {
                // After a non-reusable continuation is cancelled, its parent handle is disposed
                // and replaced by the no-op handle, which detaches it from the parent.
                Disposable handle = cont.parentHandle;
                if (handle != null) {
                    handle.dispose();
                    cont.parentHandle = NoOpHandle.INSTANCE;
                }
            }
        }
    }
}
