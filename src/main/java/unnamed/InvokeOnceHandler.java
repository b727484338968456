/*
 * Wraps a cancel action so that it runs at most once, however many times or threads call the
 * handler.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;

public final class InvokeOnceHandler extends SchedulerTask {

    /**
     * The updater finds _invoked by name, so renaming that field makes class initialization fail.
     */
    public static final AtomicIntegerFieldUpdater invokedUpdater = AtomicIntegerFieldUpdater.newUpdater(InvokeOnceHandler.class, "_invoked");
    public final CancelAction handler;
    private volatile int _invoked;

    public InvokeOnceHandler(CancelAction handler) {
        this.handler = handler;
        this._invoked = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        handleCause((Throwable) obj);
        return Unit.INSTANCE;
    }

    // Runs the handler only on the first call.
    @Override
    public final void handleCause(Throwable cause) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            this.handler.invoke(cause);
        }
    }
}
