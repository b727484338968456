/*
 * Replacement for Apache HttpClient's per-route pool (RouteSpecificPool) under the name the app's
 * shrinker gave it: the free entries, the count of leased ones and the threads waiting for a
 * connection to one route. ConnectionPool keeps one per route and changes it under its lock.
 */
package unnamed;

import java.util.LinkedList;

public final class RouteEntry {
    public final z00 route;
    /** Where the route's connection limit is read (getMaxForRoute). */
    public final ConnectionPool limits;
    public int leasedCount;
    public final LinkedList<ta> free = new LinkedList<>();
    public final LinkedList<ConditionWaiter> waiters = new LinkedList<>();

    public RouteEntry(z00 route, ConnectionPool limits) {
        this.route = route;
        this.limits = limits;
    }
}
