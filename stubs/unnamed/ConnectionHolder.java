/*
 * Replacement for Apache HttpClient's pool entry of the single-connection manager (HttpPoolEntry)
 * under the name the app's shrinker gave it: the one kept connection, its route, and until when it
 * may be reused. ConnectionManager and its lease request (Relay kind 1) change it under the
 * manager's lock.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class ConnectionHolder {
    public final Logger2 log;
    public final z00 route;
    public final an connection;
    /** Whether the route is set up over the connection; reset when the connection is replaced. */
    public final Tracker tracker = new Tracker();
    private long expiry = Long.MAX_VALUE;

    /** The unit is that of a time to live the pool entry starts without (it never expires). */
    public ConnectionHolder(Logger2 log, String id, z00 route, an connection, TimeUnit unit) {
        this.log = log;
        this.route = route;
        this.connection = connection;
    }

    public boolean isExpired(long now) {
        return now >= this.expiry;
    }

    /** Kept for reuse after release: a duration of zero or less keeps it without limit. */
    public void releaseWithTimeout(long validDuration, TimeUnit unit) {
        this.expiry = validDuration > 0 ? System.currentTimeMillis() + unit.toMillis(validDuration) : Long.MAX_VALUE;
    }

    /** The route state of the kept connection (Apache's RouteTracker, reduced to what is used). */
    public static final class Tracker {
        /**
         * This does nothing here, while Apache's RouteTracker.reset clears its connected state,
         * proxy chain and tunnelled and layered flags.
         */
        public void reset() {
        }
    }
}
