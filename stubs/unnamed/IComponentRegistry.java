// Replacement for the transport event store's function type (one step over a database or a
// cursor that gives a result), under the name the app's code implements.
package unnamed;

public interface IComponentRegistry {
    Object apply(Object input);
}
