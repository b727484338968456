// Replacement for a Firebase components internal (a node of the dependency graph that the cycle
// check walks), under the name the app uses.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class ComponentNode {
    public final ComponentDefinition definition;
    /** The nodes this one depends on. */
    public final Set<ComponentNode> dependencies = new HashSet<>();
    /** The nodes that depend on this one. */
    public final Set<ComponentNode> dependents = new HashSet<>();

    public ComponentNode(ComponentDefinition definition) {
        this.definition = definition;
    }
}
