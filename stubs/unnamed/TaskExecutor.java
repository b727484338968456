/*
 * Replacement for the dependency-injection provider that builds its value once and then returns
 * that same value (Dagger's DoubleCheck, as Play Core's component uses it), under the name the
 * app's shrinker gave it.
 */
package unnamed;

public final class TaskExecutor implements ContextSupplier {
    private static final Object UNSET = new Object();

    private ContextSupplier provider;
    private volatile Object instance = UNSET;

    public TaskExecutor(ContextSupplier provider) {
        this.provider = provider;
    }

    /** Wraps the provider so that its value is built once; a wrapped one is returned as it is. */
    public static TaskExecutor wrap(ContextSupplier provider) {
        if (provider instanceof TaskExecutor) {
            return (TaskExecutor) provider;
        }
        return new TaskExecutor(provider);
    }

    @Override
    public Object get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    result = this.provider.get();
                    // Stored without Dagger's reentrancy check: DoubleCheck throws when a
                    // recursive get stored a different value first.
                    this.instance = result;
                    // The value is kept; the provider and what it holds can go.
                    this.provider = null;
                }
            }
        }
        return result;
    }
}
