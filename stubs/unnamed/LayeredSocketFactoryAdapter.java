/*
 * Replacement for Apache HttpClient's SchemeLayeredSocketFactoryAdaptor2: a LayeredSocketFactory
 * (autoClose flag) seen as a layered scheme factory (SecureSocketFactory, m00 parameters).
 */
package unnamed;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class LayeredSocketFactoryAdapter implements SecureSocketFactory {
    private final LayeredSocketFactory factory;

    LayeredSocketFactoryAdapter(LayeredSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public Socket createSocket(m00 params) throws IOException {
        return this.factory.createSocket(params);
    }

    @Override
    public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local, m00 params) throws IOException {
        return this.factory.connectSocket(socket, remote, local, params);
    }

    @Override
    public boolean isSecure(Socket socket) {
        return this.factory.isSecure(socket);
    }

    @Override
    public Socket createLayeredSocket(Socket socket, String target, int port, m00 params) throws IOException {
        // The layered socket owns the plain one beneath it: closing it closes both.
        return this.factory.createLayeredSocket(socket, target, port, true);
    }
}
