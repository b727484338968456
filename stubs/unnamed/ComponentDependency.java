// Replacement for Firebase's Dependency (what a component needs), under a name of the app's
// style: the class it needs, kind (0 required, 1 optional, 2 a set of all providers) and
// injection (0 direct, 1 provider, 2 deferred).
package unnamed;

public final class ComponentDependency {
    public final Class<?> targetClass;
    public final int kind;
    public final int injection;

    public ComponentDependency(Class<?> targetClass, int kind, int injection) {
        this.targetClass = targetClass;
        this.kind = kind;
        this.injection = injection;
    }
}
