/*
 * Replacement for Apache HttpClient's connection parameters (HttpParams) under the name the app's
 * shrinker gave them: the pooled connection manager hands them to its pool, which reads none.
 */
package unnamed;

public final class ConnectionParams {
}
