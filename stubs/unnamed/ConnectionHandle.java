/*
 * Replacement for Apache HttpClient's managed client connection (ManagedClientConnectionImpl)
 * under the name the app's shrinker gave it: the handle a connection manager leases out over one
 * of its connections (an). The single-connection manager (ConnectionManager) hands out this class
 * over its entry (slot); the pooled one hands out ManagedConnection. Routes (z00) carry no host
 * and the an stand-in no HTTP codec, so opening routes and exchanging messages are not supported;
 * nothing in the app calls them.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

public class ConnectionHandle implements ConnectionCallbacks {
    public final ConnectionManagerApi owner;
    public final an connection;
    /** The single-connection manager's entry; cleared when the handle is released. */
    public ConnectionHolder slot;
    /** Whether the connection may be kept after release (set by reset, cleared by cancel). */
    public volatile boolean reusable;
    public z00 route;

    public ConnectionHandle(ConnectionManager manager, Relay operator, ConnectionHolder slot) {
        this(manager, operator, slot.connection);
        this.slot = slot;
        this.route = slot.route;
    }

    ConnectionHandle(ConnectionManagerApi owner, Relay operator, an connection) {
        // The operator is not kept, while Apache's handle keeps it to open the connection and to
        // layer protocols over it.
        this.owner = owner;
        this.connection = connection;
    }

    /** The connection while the handle is leased; a released handle serves no more calls. */
    an current() throws IOException {
        if (this.slot == null) {
            throw new IOException("Connection released");
        }
        return this.connection;
    }

    public boolean isOpen() {
        return this.connection.k;
    }

    public void closeConnection() throws IOException {
        // Only the connection is closed, even after release, while Apache's close first resets the
        // pool entry's route tracker and does nothing once the handle is released.
        this.connection.close();
    }

    @Override
    public void close() throws IOException {
        closeConnection();
    }

    /** Sets the socket timeout in milliseconds (ignored while no socket is open). */
    @Override
    public void seek(int timeout) {
        try {
            if (this.connection.p != null) {
                this.connection.p.setSoTimeout(timeout);
            }
        } catch (IOException e) {
            // the socket is closed: nothing to time out
        }
    }

    /** Whether received data waits to be read. */
    @Override
    public boolean hasMore() {
        try {
            return isReady(0);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public boolean isReady(int timeout) throws IOException {
        return current().p != null && current().p.getInputStream().available() > 0;
    }

    @Override
    public void flush() throws IOException {
        current().p.getOutputStream().flush();
    }

    @Override
    public SSLSession getSession() {
        return this.connection.p instanceof SSLSocket ? ((SSLSocket) this.connection.p).getSession() : null;
    }

    @Override
    public InetAddress getAddress() {
        return this.connection.p != null ? this.connection.p.getInetAddress() : null;
    }

    @Override
    public int getPort() {
        return this.connection.p != null ? this.connection.p.getPort() : -1;
    }

    @Override
    public z00 getRoute() {
        return this.route;
    }

    @Override
    public void waitFor(long duration, TimeUnit unit) {
    }

    @Override
    public void setOwner(Object state) {
    }

    @Override
    public void cancel() {
        this.reusable = false;
    }

    @Override
    public void reset() {
        this.reusable = true;
    }

    @Override
    public void establish(z00 route, zz context, m00 params) throws IOException {
        throw new UnsupportedOperationException("routes carry no target host here");
    }

    @Override
    public void layerProtocol(zz context, m00 params) throws IOException {
        throw new UnsupportedOperationException("routes carry no target host here");
    }

    @Override
    public void writeRequestHeaders(m00 params) throws IOException {
        throw new UnsupportedOperationException("routes carry no target host here");
    }

    @Override
    public void writeHeaders(HeaderSection headers) throws BaseException {
        throw new UnsupportedOperationException("no HTTP codec in this stand-in");
    }

    @Override
    public HttpResponseImpl readResponse() throws IOException, BaseException {
        throw new UnsupportedOperationException("no HTTP codec in this stand-in");
    }

    @Override
    public void writeBody(HttpEnclosedMessage message) throws IOException, BaseException {
        throw new UnsupportedOperationException("no HTTP codec in this stand-in");
    }

    @Override
    public void readBody(HttpRequest2 request) throws IOException {
        throw new UnsupportedOperationException("no HTTP codec in this stand-in");
    }
}
