/*
 * Replacement for Apache HttpClient's execution context (org.apache.http.protocol.HttpContext)
 * that the app's shrinker renamed to zz: a reads an attribute by name, null when it is not set.
 */
package unnamed;

public interface zz {
    Object a(String id);
}
