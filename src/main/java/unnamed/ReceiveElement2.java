/*
 * Channel receiver backed by a suspended continuation. tryResumeReceive offers an element and
 * returns RESUME_TOKEN when the continuation accepts it, or null when it does not.
 * completeResumeReceive then finishes that resume, and resumeReceiveClosed resumes the receiver
 * with the channel's close outcome instead. The constructor fixes receiveMode at 0, so the
 * ChannelResult paths for mode 1 are taken only if that value differs.
 */
package unnamed;

public class ReceiveElement2 extends Receive {
  public final CancellableContinuation continuation;
  public final int receiveMode;

  public ReceiveElement2(CancellableContinuationImpl continuation) {
    this.continuation = continuation;
    this.receiveMode = 0;
  }

  @Override
  public final Symbol tryResumeReceive(Object value) {
    // mode 1 hands the element over wrapped in a channel result
    Object resumeValue = receiveMode == 1 ? new ChannelResult(value) : value;
    CancelHandler onCancellation = cancellationHandlerFor(value);
    // A null from tryResume means the continuation took nothing, so null is returned and no
    // completion step should follow.
    if (((CancellableContinuationImpl) continuation).tryResume(resumeValue, null, onCancellation) == null) {
      return null;
    }
    return ResumeTokens.RESUME_TOKEN;
  }

  @Override
  public final void resumeReceiveClosed(Closed closed) {
    int receiveMode = this.receiveMode;
    CancellableContinuation continuation = this.continuation;
    // In mode 1 the receiver resumes normally, with a ChannelResult that carries the close cause.
    // Otherwise it resumes with a failure built from the receive exception, so the waiting side
    // sees an exception.
    if (receiveMode == 1) {
      Throwable cause = closed.closeCause;
      ClosedResult closedResult = new ClosedResult(cause);
      ChannelResult result = new ChannelResult(closedResult);
      ((CancellableContinuationImpl) continuation).resumeWith(result);
    } else {
      FailureResult failure = ResultUtils.createFailure(closed.getReceiveException());
      ((CancellableContinuationImpl) continuation).resumeWith(failure);
    }
  }

  @Override
  public final void completeResumeReceive(Object value) {
    CancellableContinuationImpl continuation = (CancellableContinuationImpl) this.continuation;
    // The resume is completed using the continuation's own resumeMode; the value argument is not
    // read.
    continuation.completeResume(continuation.resumeMode);
  }

  @Override
  public final String toString() {
    return StringUtil.appendIntAndChar(new StringBuilder("ReceiveElement@").append(ArrayUtils.hexAddress(this)).append("[receiveMode="), receiveMode, ']');
  }
}
