/*
 * Contract for creating a socket, connecting it to a host and port, optionally from a local
 * address, and reporting whether it is secure.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

public interface ConnectionSocketFactory {
    Socket createSocket();

    Socket connectSocket(
            Socket sock, String host, int port,
            InetAddress localAddress, int localPort,
            ValueBag params)
            throws IOException;

    boolean isSecure(Socket sock);
}
