// Replacement for Firebase's Component (one registered component), under the name the app uses:
// the interfaces it provides, what it depends on, how eagerly it starts (instantiation), whether
// it is a value or a set contribution (type 0 = value), its factory and the events it publishes.
package unnamed;

import java.util.Set;

public final class ComponentDefinition {
    public final String name;
    public final Set<Class<?>> providedInterfaces;
    public final Set<ComponentDependency> dependencies;
    public final int instantiation;
    public final int type;
    public final Converter factory;
    public final Set<Class<?>> publishedEvents;

    public ComponentDefinition(String name, Set<Class<?>> providedInterfaces, Set<ComponentDependency> dependencies,
            int instantiation, int type, Converter factory, Set<Class<?>> publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.factory = factory;
        this.publishedEvents = publishedEvents;
    }
}
