/*
 * Waiting hasNext request of a channel iterator. When a sender hands over a value, the
 * continuation resumes with true and the value is stored as the iterator's result. When the
 * channel closes, it resumes with false on a normal close, or with the receive exception on a
 * failed one, and stores the closed marker. Resumption has two steps: tryResume claims the
 * continuation and returns a token, and dispatchResume runs only after a successful claim.
 */
package unnamed;

public final class ReceiveHasNextIterator extends ReceiveNode {
    public final AdUnit receiver;
    public final ContinuationHolder continuation;

    public ReceiveHasNextIterator(AdUnit iterator, ResumableContinuation iterContinuation) {
        this.receiver = iterator;
        this.continuation = iterContinuation;
    }

    @Override
    public final LogTag tryResumeSend(Object idempotent) {
        Boolean bool = Boolean.TRUE;
        CancelAction asError = prepareResult(idempotent);
        // A null token means the claim failed, so null is returned. Otherwise the shared token is
        // returned.
        if (((ResumableContinuation) this.continuation).tryResume(bool, null, asError) == null) {
            return null;
        }
        return AdLoader2.INSTANCE;
    }

    @Override
    public final CancelAction prepareResult(Object state) {
        CancelAction handleClosed = ((Task3) this.receiver.task).handler;
        // No cancel action is attached when the iterator's task has no handler.
        return handleClosed == null ? null : new ReceiveElement(handleClosed, state, ((ResumableContinuation) this.continuation).context);
    }

    @Override
    public final void completeResumeReceive(Object value) {
        // The value is stored before dispatching, so it is in place when the resumed code runs.
        this.receiver.result = value;
        ResumableContinuation cont = (ResumableContinuation) this.continuation;
        cont.dispatchResume(cont.resumeMode);
    }

    @Override
    public final String toString() {
        return Preconditions2.withPrefix(ArrayUtils.hexAddress(this), "ReceiveHasNext@");
    }

    @Override
    public final void resumeReceive(ChannelClosed closed) {
        LogTag token;
        Throwable th = closed.failure;
        if (th == null) {
            Boolean bool = Boolean.FALSE;
            token = ((ResumableContinuation) this.continuation).tryResume(bool, null, null);
        } else {
            Throwable cause = closed.getReceiveException();
            ResumableContinuation cont = (ResumableContinuation) this.continuation;
            cont.getClass();
            token = cont.tryResume(new ExceptionHolder(cause, false), null, null);
        }
        // Only a successful claim stores the closed marker and dispatches. A lost claim leaves the
        // iterator untouched.
        if (token != null) {
            this.receiver.result = closed;
            ResumableContinuation cont = (ResumableContinuation) this.continuation;
            cont.dispatchResume(cont.resumeMode);
        }
    }
}
