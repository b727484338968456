// Replacement for Firebase's DependencyCycleException, under the name the app uses: the
// components that depend on each other in a cycle.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class CyclicDependencyException extends IllegalArgumentException {
    public CyclicDependencyException(List<ComponentDefinition> components) {
        // Keeps no list of the components, unlike Firebase's DependencyCycleException, whose
        // getComponentsInCycle returns them.
        super("Dependency cycle detected: " + Arrays.toString(components.toArray()));
    }
}
