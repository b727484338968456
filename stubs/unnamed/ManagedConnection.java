/*
 * Replacement for Apache HttpClient's managed client connection as the pooled connection manager
 * (AppTaskHandler, role 0) leases it, under the name the app's shrinker gave it: a ConnectionHandle
 * over the connection of a pool entry (ta), held until the manager takes it back.
 */
package unnamed;

import java.io.IOException;

public final class ManagedConnection extends ConnectionHandle {
    /** The leased pool entry; null once detached. */
    public ta entry;

    public ManagedConnection(AppTaskHandler manager, Object connection) {
        super(manager, ((ConnectionPool) manager.tertiary).operator, (an) connection);
    }

    @Override
    an current() throws IOException {
        if (this.entry == null) {
            throw new IOException("Connection released");
        }
        return this.connection;
    }

    /** Lets go of the entry on release: the handle serves no more calls. */
    public void detach() {
        this.entry = null;
    }
}
