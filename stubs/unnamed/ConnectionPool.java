/*
 * Replacement for Apache HttpClient's connection pool by route (ConnPoolByRoute) under the name
 * the app's shrinker gave it: keeps pooled connections (ta entries) per route, at most
 * MAX_PER_ROUTE per route and MAX_TOTAL in all. The pooled connection manager (AppTaskHandler,
 * role 0) and its lease request (Relay) change it only while holding lock.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class ConnectionPool {
    /** The limits the pooled manager starts with ("max per route" 2). */
    static final int MAX_PER_ROUTE = 2;
    static final int MAX_TOTAL = 20;

    public final ReentrantLock lock = new ReentrantLock();
    /** Creates the connections; also the operator that opens them. */
    public final Relay operator;
    public volatile boolean closed;
    public final int maxConnections = MAX_TOTAL;
    public int connectionCount;
    /** Free entries of all routes, oldest first. */
    public final LinkedList<ta> freeEntries = new LinkedList<>();
    public final Set<ta> leased = new HashSet<>();
    public final LinkedList<ConditionWaiter> waiters = new LinkedList<>();
    public final Map<z00, RouteEntry> routes = new HashMap<>();
    // the route each entry belongs to, and until when a free entry may be reused
    private final Map<ta, RouteEntry> entryRoutes = new HashMap<>();
    private final Map<ta, Long> expiries = new HashMap<>();

    public ConnectionPool(Relay operator, ConnectionParams params) {
        this.operator = operator;
    }

    /**
     * Every route gets the same fixed limit, while Apache's pool takes each route's limit from its
     * per-route settings (ConnPerRoute).
     */
    public int getMaxForRoute(z00 route) {
        return MAX_PER_ROUTE;
    }

    /** The route's pool, created on first use. */
    public RouteEntry getRouteEntry(z00 route) {
        RouteEntry entry = this.routes.get(route);
        if (entry == null) {
            entry = new RouteEntry(route, this);
            this.routes.put(route, entry);
        }
        return entry;
    }

    /**
     * A free entry of the route, now leased; null when there is none. Entries carry no state of
     * their own, so any free one serves. Expired free entries met on the way are closed and
     * dropped.
     */
    public ta takeFreeEntry(RouteEntry routeEntry, Object state) {
        long now = System.currentTimeMillis();
        for (ta entry : new LinkedList<>(routeEntry.free)) {
            Long expiry = this.expiries.get(entry);
            if (expiry != null && expiry <= now) {
                removeFree(entry);
                forget(entry);
                closeEntry(entry);
                continue;
            }
            removeFree(entry);
            this.leased.add(entry);
            routeEntry.leasedCount++;
            return entry;
        }
        return null;
    }

    /** A new leased entry over a new, not yet opened connection. */
    public ta createEntry(RouteEntry routeEntry, Relay operator) {
        // The operator argument is not used, while Apache's pool has the operator create the
        // connection (createConnection).
        ta entry = new ta(new an());
        this.connectionCount++;
        this.entryRoutes.put(entry, routeEntry);
        this.leased.add(entry);
        routeEntry.leasedCount++;
        return entry;
    }

    /** Closes the free entry that waited longest, to make room for another route. */
    public void dropOldestFreeEntry() {
        ta entry = this.freeEntries.peekFirst();
        if (entry != null) {
            removeFree(entry);
            forget(entry);
            closeEntry(entry);
        }
    }

    public void closeEntry(ta entry) {
        try {
            ((an) entry.b).close();
        } catch (IOException e) {
            // the connection is discarded either way
        }
    }

    /**
     * Takes a leased entry back: a reusable one is kept free for validDuration (a duration of zero
     * or less keeps it without limit), any other is closed. One waiting thread, of the route
     * first, is woken.
     */
    public void releaseEntry(ta entry, boolean reusable, long validDuration, TimeUnit timeUnit) {
        this.lock.lock();
        try {
            RouteEntry routeEntry = this.entryRoutes.get(entry);
            if (!this.leased.remove(entry) || routeEntry == null) {
                return;
            }
            routeEntry.leasedCount--;
            if (this.closed || !reusable) {
                forget(entry);
                closeEntry(entry);
            } else {
                this.freeEntries.addLast(entry);
                routeEntry.free.addLast(entry);
                if (validDuration > 0) {
                    TimeUnit unit = timeUnit != null ? timeUnit : TimeUnit.MILLISECONDS;
                    this.expiries.put(entry, System.currentTimeMillis() + unit.toMillis(validDuration));
                } else {
                    this.expiries.remove(entry);
                }
            }
            ConditionWaiter waiter = routeEntry.waiters.peekFirst();
            if (waiter == null) {
                waiter = this.waiters.peekFirst();
            }
            if (waiter != null) {
                waiter.condition.signalAll();
            }
        } finally {
            this.lock.unlock();
        }
    }

    private void removeFree(ta entry) {
        this.freeEntries.remove(entry);
        RouteEntry routeEntry = this.entryRoutes.get(entry);
        if (routeEntry != null) {
            routeEntry.free.remove(entry);
        }
    }

    /**
     * The route's pool stays in routes even when it is left with no entries, while Apache's
     * deleteEntry removes a route pool that is no longer used.
     */
    private void forget(ta entry) {
        this.connectionCount--;
        this.entryRoutes.remove(entry);
        this.expiries.remove(entry);
    }
}
