/*
 * Resolves an HTTP route to an integer result.
 */
package unnamed;

public interface ResultResolver {
    int resolve(HttpRoute route);
}
