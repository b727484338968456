/*
 * Replacement for Apache HttpClient's old layered socket factory (LayeredSocketFactory, a
 * ConnectionSocketFactory that can also put a socket such as TLS over a connected one). A
 * ServerEndpoint built from one is secure and wraps it in LayeredAdapter2.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public interface LayeredConnectionSocketFactory extends ConnectionSocketFactory {
    Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException;
}
