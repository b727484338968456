/*
 * Replacement for the dependency-injection provider interface (javax.inject.Provider as Play
 * Core's component copies it) under the name the app's shrinker gave it: each get supplies the
 * bound value.
 */
package unnamed;

public interface ContextSupplier {
    Object get();
}
