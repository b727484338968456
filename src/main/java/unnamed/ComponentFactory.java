/*
 * Per-class lookups: each method takes a Class and returns an instance, a supplier, a set or a
 * deferred provider for it.
 */
package unnamed;

import java.util.Set;

public interface ComponentFactory {
    Object getInstance(Class cls);
    ValueSupplier getProvider(Class cls);
    ValueSupplier getSingletonFactory(Class cls);
    Set getSetBindings(Class cls);
    DeferredProvider getMembersInjector(Class cls);
}
