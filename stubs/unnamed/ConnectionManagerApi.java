/*
 * Replacement for Apache HttpClient's client connection manager interface (ClientConnectionManager)
 * under the name the app's shrinker gave it: leases connections per route and takes them back.
 * Implemented by the single-connection manager (ConnectionManager) and the pooled one
 * (AppTaskHandler, role 0).
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface ConnectionManagerApi {
    /** The schemes (socket factory and default port by name) the connections are opened with. */
    hu0 getSchemeRegistry();

    /** A request whose getWithTimeout hands out a connection for the route. */
    TimedFuture requestConnection(z00 route, Object state);

    /** Gives a leased connection back; a reusable one may be kept for validDuration. */
    void releaseConnection(ConnectionCallbacks connection, long validDuration, TimeUnit timeUnit);

    void shutdown();
}
