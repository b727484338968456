/*
 * Manages one pooled connection and its active handle. requestConnection hands out a new Relay as
 * the future, and releaseConnection takes back a ConnectionHandle this manager produced. The
 * shared fields pooledConnection, activeConnection and shutdownRequested are changed while holding
 * the manager's lock. Once shutdown has run, releasing a handle closes its connection instead of
 * returning it to the pool. finalize calls shutdown, so a collected manager closes any pooled
 * connection it still holds.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

public final class ConnectionManager implements ConnectionManagerApi {
    public ConnectionHandle activeConnection;
    public final Relay connectionFactory;
    public final hu0 params;
    public ConnectionHolder pooledConnection;
    /**
     * Volatile so it can be read outside the lock. It is only ever set to true, under the manager
     * lock.
     */
    public volatile boolean shutdownRequested;
    public static final AtomicLong idCounter = new AtomicLong();
    public final Logger2 log = new Logger2(ConnectionManager.class);

    public ConnectionManager(hu0 schemeRegistry) {
        this.params = schemeRegistry;
        this.connectionFactory = new Relay(schemeRegistry);
    }

    @Override // unnamed.ConnectionManagerApi
    public final hu0 getSchemeRegistry() {
        return this.params;
    }

    @Override // unnamed.ConnectionManagerApi
    public final TimedFuture requestConnection(z00 httpRoute, Object state) {
        return new Relay(this, httpRoute, state, 1);
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            shutdown();
        } finally {
            super.finalize();
        }
    }

    @Override // unnamed.ConnectionManagerApi
    public final void shutdown() {
        synchronized (this) {
            // Set before closing, so a concurrent releaseConnection, which also locks the manager,
            // sees the flag and closes its handle rather than pooling it.
            this.shutdownRequested = true;
            try {
                if (this.pooledConnection != null) {
                    ConnectionHolder managedConnection = this.pooledConnection;
                    try {
                        managedConnection.connection.close();
                    } catch (IOException ignored) {
                        managedConnection.log.getClass();
                    }
                }
            } finally {
                // Runs even if close throws an unchecked exception, so both references are always
                // cleared after shutdown.
                this.pooledConnection = null;
                this.activeConnection = null;
            }
        }
    }

    @Override // unnamed.ConnectionManagerApi
    public final void releaseConnection(ConnectionCallbacks connection, long validDuration, TimeUnit timeUnit) {
        // Rejects handles that are not ConnectionHandle. A handle whose slot is already null
        // counts as released, and a second release returns quietly.
        AdRequestBase.check("Connection class mismatch, connection not obtained from this manager", connection instanceof ConnectionHandle);
        ConnectionHandle poolEntryConnection = (ConnectionHandle) connection;
        // Takes the handle's lock before the manager's lock. Any other path that takes both locks
        // must use the same order to avoid deadlock.
        synchronized (poolEntryConnection) {
            this.log.getClass();
            if (poolEntryConnection.slot == null) {
                return;
            }
            Preconditions3.check("Connection not obtained from this manager", poolEntryConnection.owner == this);
            synchronized (this) {
                if (this.shutdownRequested) {
                    try {
                        poolEntryConnection.closeConnection();
                    } catch (IOException ignored) {
                        this.log.getClass();
                    }
                    return;
                }
                try {
                    // An open handle that is not marked reusable is closed first, so it never goes
                    // back to the pool.
                    if (poolEntryConnection.isOpen() && !poolEntryConnection.reusable) {
                        try {
                            poolEntryConnection.closeConnection();
                        } catch (IOException ignored) {
                            this.log.getClass();
                        }
                    }
                    if (poolEntryConnection.reusable) {
                        ConnectionHolder managedConnection = this.pooledConnection;
                        // A null unit defaults to milliseconds, so releasing with (5000, null)
                        // passes 5000 milliseconds to releaseWithTimeout.
                        if (timeUnit == null) {
                            timeUnit = TimeUnit.MILLISECONDS;
                        }
                        managedConnection.releaseWithTimeout(validDuration, timeUnit);
                        this.log.getClass();
                    }
                } finally {
                    // The entry is always detached and activeConnection cleared. The pool entry is
                    // dropped when its connection is closed.
                    poolEntryConnection.slot = null;
                    this.activeConnection = null;
                    if (!this.pooledConnection.connection.k) {
                        this.pooledConnection = null;
                    }
                }
            }
        }
    }
}
