/*
 * Replacement for the Firebase components callback that receives a provider once it becomes
 * available, under the name the app's shrinker gave it.
 */
package unnamed;

public interface DeferredHandler {
    void handle(ValueSupplier provider);
}
