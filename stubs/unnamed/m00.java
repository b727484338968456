/*
 * Replacement for Apache HttpClient's parameter set (org.apache.http.params.HttpParams, as the
 * HTTP library bundled in the app copies it) that the app's shrinker renamed to m00: b reads a
 * parameter by name, a sets one and returns the set.
 */
package unnamed;

public interface m00 {
    Object b(String name);

    m00 a(Object value, String name);
}
