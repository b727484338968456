/*
 * Replacement for the Firebase components provider whose value arrives later (an optional,
 * deferred dependency), under the name the app's shrinker gave it. DeferredTask2 sets the real
 * supplier once.
 */
package unnamed;

public final class DeferredProvider implements ValueSupplier {
    /** Stands in until the real supplier is set; it supplies nothing. */
    public static final ValueSupplier EMPTY = () -> null;

    public volatile ValueSupplier delegate;

    public DeferredProvider() {
        this.delegate = EMPTY;
    }

    @Override
    public final Object get() {
        return this.delegate.get();
    }
}
