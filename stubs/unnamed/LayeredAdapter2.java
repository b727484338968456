/*
 * Replacement for Apache HttpClient's SchemeLayeredSocketFactoryAdaptor: an old-style
 * LayeredConnectionSocketFactory seen as a layered scheme factory (SecureSocketFactory).
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class LayeredAdapter2 extends ConnectionSocketFactoryAdapter implements SecureSocketFactory {
    private final LayeredConnectionSocketFactory layered;

    LayeredAdapter2(LayeredConnectionSocketFactory factory) {
        super(factory);
        this.layered = factory;
    }

    @Override
    public Socket createLayeredSocket(Socket socket, String target, int port, m00 params) throws IOException {
        // The layered socket owns the plain one beneath it: closing it closes both.
        return this.layered.createSocket(socket, target, port, true);
    }
}
