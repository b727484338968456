// Replacement for Kotlin's synchronized lazy value (SynchronizedLazyImpl) under the name the
// app's code uses: the initializer runs once, on the first getValue().
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * This stub has no toString, unlike Kotlin's, which shows the value or says it is not yet
 * initialized.
 */
public final class LazyHolder implements Lazy {
    private Function0 initializer;
    private Object value;
    private boolean initialized;

    public LazyHolder(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (!initialized) {
            value = initializer.invoke();
            initialized = true;
            // The initializer is no longer needed and may hold a context.
            initializer = null;
        }
        return value;
    }

    @Override
    public synchronized boolean isInitialized() {
        return initialized;
    }
}
