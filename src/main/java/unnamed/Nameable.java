/*
 * Declares one method returning a name string for implementing types.
 */
package unnamed;

public interface Nameable {
    String getName();
}
