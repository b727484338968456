/*
 * Replacement for the dependency-injection wrapper that hands a provider on for later, lazy use
 * (Dagger's Lazy over a provider, as Play Core's component uses it), under the name the app's
 * shrinker gave it. get asks the wrapped provider at the time of the call.
 */
package unnamed;

public final class ExecutorWrapper implements ContextSupplier {
    public final ContextSupplier provider;

    public ExecutorWrapper(ContextSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        // Asks the provider on every call; Dagger's Lazy keeps the first value.
        return this.provider.get();
    }
}
