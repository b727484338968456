/*
 * Replacement for a binding of Play Core's component that hands on to another provider, under the
 * name the app's shrinker gave it: get forwards to the first provider; the others are the
 * binding's dependencies, kept for what it builds.
 */
package unnamed;

public final class DelegatingProvider implements ContextSupplier {
    public final ContextSupplier target;

    public DelegatingProvider(ContextSupplier target, ContextSupplier... dependencies) {
        this.target = target;
    }

    @Override
    public Object get() {
        return this.target.get();
    }
}
