/*
 * Replacement for Apache HttpClient's LayeredSchemeSocketFactory: a scheme socket factory that can
 * layer a socket over a connected one, with an autoClose flag instead of parameters.
 * ServerEndpoint wraps it in LayeredSocketFactoryAdapter.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public interface LayeredSocketFactory extends ProtocolSocketFactory {
    Socket createLayeredSocket(Socket socket, String target, int port, boolean autoClose) throws IOException;
}
