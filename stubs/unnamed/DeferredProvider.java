/*
 * Replacement for the Firebase components provider whose value arrives later (an optional,
 * deferred dependency), under the name the app's shrinker gave it. DeferredTask2 sets the real
 * supplier once; handlers registered before that run then, later ones run at once.
 */
package unnamed;

public final class DeferredProvider implements ValueSupplier {
    /** Stands in until the real supplier is set; it supplies nothing. */
    public static final ValueSupplier EMPTY = () -> null;

    public DeferredHandler handler;
    public volatile ValueSupplier delegate;

    public DeferredProvider() {
        // A no-op first handler, so setting the supplier works when nobody has registered.
        this.handler = provider -> { };
        this.delegate = EMPTY;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }

    /** Runs the handler once the supplier is set: at once when it already is. */
    public final void whenAvailable(DeferredHandler next) {
        ValueSupplier current = this.delegate;
        if (current != EMPTY) {
            next.handle(current);
            return;
        }
        ValueSupplier available = null;
        synchronized (this) {
            current = this.delegate;
            if (current != EMPTY) {
                available = current;
            } else {
                DeferredHandler previous = this.handler;
                this.handler = provider -> {
                    previous.handle(provider);
                    next.handle(provider);
                };
            }
        }
        // Set between the two reads: run outside the lock like the pending handlers do.
        if (available != null) {
            next.handle(available);
        }
    }
}
