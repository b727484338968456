/*
 * Replacement for a stateless factory of Play Core's component, under the name the app's shrinker
 * gave it: each get builds the single-thread executor that the asset pack session service runs
 * its work on (the component keeps one).
 */
package unnamed;

public final class ProviderConstants {
    public static final ContextSupplier factory = java.util.concurrent.Executors::newSingleThreadExecutor;

    private ProviderConstants() {
    }
}
