/*
 * Runs when a child of a job finishes. It walks on to the next child and attaches a fresh handler
 * carrying the same job, callback and state. Only when no remaining child takes a handler does it
 * build the job's result from the stored callback and state and dispatch it.
 */
package unnamed;

public final class ChildCompletionHandler extends CompletionHandlerBase {

    public final CoroutineBase job;
    public final CompletionCallback handler;
    public final ChildNode child;
    public final Object state;

    public ChildCompletionHandler(CoroutineBase parent, CompletionCallback handler, ChildNode child, Object state) {
        this.job = parent;
        this.handler = handler;
        this.child = child;
        this.state = state;
    }

    @Override
    public final Object invoke(Object cause) {
        invoke((Throwable) cause);
        return UnitResult.INSTANCE;
    }

    @Override
    public final void invoke(Throwable cause) {
        CoroutineBase job = this.job;
        ChildNode nextChild = CoroutineBase.nextChild(child);
        CompletionCallback handler = this.handler;
        Object state = this.state;
        if (nextChild != null) {
            do {
                ChildCompletionHandler childHandler = new ChildCompletionHandler(job, handler, nextChild, state);
                // Any handle other than NoOpHandle.INSTANCE ends this pass, leaving the newly
                // attached handler to resume the walk later. NoOpHandle moves on to the following
                // child.
                if (JobHelpers.attachHandler(nextChild.childJob, false, childHandler, 1) != NoOpHandle.INSTANCE) {
                    return;
                }
                nextChild = CoroutineBase.nextChild(nextChild);
            } while (nextChild != null);
        }
        job.dispatchResult(job.createResult(handler, state));
    }

}
