/*
 * Replacement for Apache HttpClient's client connection (DefaultClientConnection) that the app's
 * shrinker renamed to an. p is its socket, k whether it is open, q whether the socket is secure
 * and r whether it was shut down while connecting.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class an {
    public volatile boolean k;
    public volatile Socket p;
    public boolean q;
    public volatile boolean r;

    /** The socket is connected: the connection is now open over it. */
    public void k(Socket socket, m00 params) throws IOException {
        this.p = socket;
        this.k = true;
    }

    /** A layered (TLS) socket replaces the plain one, for the given target. */
    public void E(Socket socket, Object target, boolean secure, m00 params) throws IOException {
        // The target is dropped, whereas DefaultClientConnection's update keeps it as the target
        // host.
        this.q = secure;
        k(socket, params);
    }

    public void close() throws IOException {
        this.k = false;
        Socket socket = this.p;
        if (socket != null) {
            socket.close();
        }
    }
}
