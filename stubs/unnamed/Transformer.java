// Replacement for the program's copy of Firebase components' ComponentFactory: makes a
// component's instance from the container (Request2) that holds its dependencies.
package unnamed;

public interface Transformer {
    Object transform(Request2 container);
}
