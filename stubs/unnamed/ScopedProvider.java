/*
 * Replacement for a scoped binding of Play Core's component, under the name the app's shrinker
 * gave it: the value of its source is built on the first get and the same value is returned
 * after. The second provider is the binding's dependency, which the value reads through it.
 */
package unnamed;

public final class ScopedProvider implements ContextSupplier {
    private static final Object UNSET = new Object();

    public final ContextSupplier source;
    private Object value = UNSET;

    public ScopedProvider(ContextSupplier source, ContextSupplier dependency, int kind) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (this.value == UNSET) {
            this.value = this.source.get();
        }
        return this.value;
    }
}
