/*
 * Replacement for Apache HttpClient's route (org.apache.http.conn.routing.RouteInfo) that the
 * app's shrinker renamed to z00. Routes are values: two routes to the same place are equal.
 */
package unnamed;

public interface z00 {
}
