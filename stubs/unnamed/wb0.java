/*
 * Replacement for Apache HttpClient's leased connection (ManagedClientConnection) that the app's
 * shrinker renamed to wb0: what a connection manager hands out for one request.
 */
package unnamed;

public interface wb0 {
}
