/*
 * Coroutine that passes any failure to the exception handler of its context and then reports it as
 * handled by returning true.
 */
package unnamed;

public class ErrorReportingTask extends AbstractCoroutine {
    
    @Override
    public final boolean onFailure(Throwable throwable) {
        Preconditions2.handleException(context, throwable);
        return true;
    }

    public ErrorReportingTask(CoroutineContext parentContext, boolean initParentJob) {
        super(parentContext, initParentJob);
    }
}
