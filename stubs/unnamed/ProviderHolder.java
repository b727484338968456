/*
 * Replacement for the dependency-injection provider whose target is set after it is built (Dagger's
 * DelegateFactory, as Play Core's component uses it), under the name the app's shrinker gave it:
 * it lets providers that depend on each other be wired together. get forwards to the target.
 */
package unnamed;

public final class ProviderHolder implements ContextSupplier {
    /** The target; set once by the component, after the providers that hold this one. */
    public ContextSupplier provider;

    public ProviderHolder() {
    }

    /**
     * Sets the target with no check; Dagger's setDelegate throws when a target is already set.
     */
    public ProviderHolder(ContextSupplier provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        if (this.provider == null) {
            throw new IllegalStateException();
        }
        return this.provider.get();
    }
}
