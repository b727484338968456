/*
 * Combines StreamWriter and RemoteEndpoint and adds a getter for the connection's SSLSession.
 */
package unnamed;

import javax.net.ssl.SSLSession;

public interface TlsConnection extends StreamWriter, RemoteEndpoint {
    SSLSession getSession();
}
