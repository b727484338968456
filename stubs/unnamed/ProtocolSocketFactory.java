/*
 * Replacement for Apache HttpClient's scheme socket factory (SchemeSocketFactory) under the name
 * the app's shrinker gave it: creates a plain socket, connects it to a resolved address and tells
 * whether a socket is secure. The connection operator (Relay) uses it per scheme.
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public interface ProtocolSocketFactory {
    /** A new, unconnected socket. */
    Socket createSocket(m00 params) throws IOException;

    /**
     * Connects the socket (or a new one when null) to the remote address, bound to the local one
     * when given; may return another socket than the one passed.
     */
    Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local, m00 params) throws IOException;

    boolean isSecure(Socket socket);
}
