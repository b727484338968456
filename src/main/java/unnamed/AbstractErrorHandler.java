/*
 * Base for handlers that receive failures and cancels; subclasses implement fail.
 */
package unnamed;

public abstract class AbstractErrorHandler implements FailureListener, CancelHandler {
    public abstract void fail(Throwable th);
}
