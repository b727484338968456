/*
 * Wraps a response body so that the connection behind it is settled once the body is done with.
 * consumeContent and writeTo both lead to finish, which either consumes the body and resets the
 * connection for reuse or cancels it, and then releases it. The connection field is cleared after
 * a release or a shutdown, so later calls do nothing.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ManagedHttpEntity extends EntityWrapper implements ReleaseTrigger {
    /**
     * Null once released or shut down; every path checks it first, so repeated calls have no
     * effect.
     */
    public ConnectionCallbacks connection;
    public final boolean reuseConnection;

    public ManagedHttpEntity(HttpBody httpEntity, ConnectionCallbacks connectionCallbacks, boolean reuse) {
        super(httpEntity);
        // A null connection is rejected at construction.
        AdRequestBase.checkNotNull(connectionCallbacks, "Connection");
        this.connection = connectionCallbacks;
        this.reuseConnection = reuse;
    }

    public final void releaseConnection() {
        ReleaseTrigger connectionCallbacks = this.connection;
        if (connectionCallbacks != null) {
            try {
                connectionCallbacks.release();
            } finally {
                // Cleared in finally, so even a failing release leaves the entity detached and
                // cannot release twice.
                this.connection = null;
            }
        }
    }

    @Override
    public final void consumeContent() {
        finish();
    }

    @Override
    public final InputStream getContent() {
        return new ReleasingInputStream(this.wrappedEntity.getContent(), this);
    }

    @Override
    public final boolean isRepeatable() {
        // Reports false because the body is tied to a single connection.
        return false;
    }

    @Override
    public final void shutdown() throws IOException {
        ReleaseTrigger connectionCallbacks = this.connection;
        if (connectionCallbacks != null) {
            try {
                connectionCallbacks.shutdown();
            } finally {
                this.connection = null;
            }
        }
    }

    @Override
    public final void writeTo(OutputStream outputStream) throws IOException {
        super.writeTo(outputStream);
        finish();
    }

    public final void finish() {
        ConnectionCallbacks connectionCallbacks = this.connection;
        if (connectionCallbacks != null) {
            try {
                // With reuse on, the wrapped body is passed to consume before reset; without
                // reuse, the connection is cancelled instead.
                if (this.reuseConnection) {
                    AdRequestBase.consume(this.wrappedEntity);
                    this.connection.reset();
                } else {
                    connectionCallbacks.cancel();
                }
            } finally {
                // Release runs in finally, so it still happens when consume, reset or cancel
                // throws.
                releaseConnection();
            }
        }
    }
}
