/*
 * Replacement for Apache HttpClient's layered socket factory (SchemeLayeredSocketFactory) that the
 * app's shrinker renamed to eu0: puts a socket (TLS) over an already connected one.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public interface eu0 {
    Socket createLayeredSocket(Socket socket, String target, int port, m00 params) throws IOException;

    boolean isSecure(Socket socket);
}
