// Replacement for Firebase components' Deferred.DeferredHandler under the name the app's code
// implements: told when a deferred dependency's provider becomes available.
package unnamed;

public interface ResultCallback4 {
    void onResult(ValueSupplier provider);
}
