/*
 * Replacement for Apache HttpClient's SchemeSocketFactoryAdaptor: lets an old-style
 * ConnectionSocketFactory (host/port arguments, ValueBag parameters) serve where a
 * ProtocolSocketFactory (socket addresses, m00 parameters) is expected.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectionSocketFactoryAdapter implements ProtocolSocketFactory {
    final ConnectionSocketFactory factory;

    ConnectionSocketFactoryAdapter(ConnectionSocketFactory factory) {
        this.factory = factory;
    }

    @Override
    public Socket createSocket(m00 params) throws IOException {
        return this.factory.createSocket();
    }

    @Override
    public Socket connectSocket(Socket socket, InetSocketAddress remote, InetSocketAddress local, m00 params) throws IOException {
        // The remote address is already resolved by the caller; passing its literal keeps the old
        // factory from resolving the name a second time.
        InetAddress address = remote.getAddress();
        // Apache's adaptor passes remote.getHostName() here, even when the address is already
        // resolved.
        String host = address != null ? address.getHostAddress() : remote.getHostName();
        InetAddress localAddress = local != null ? local.getAddress() : null;
        int localPort = local != null ? local.getPort() : 0;
        return this.factory.connectSocket(socket, host, remote.getPort(), localAddress, localPort, asValueBag(params));
    }

    @Override
    public boolean isSecure(Socket socket) {
        return this.factory.isSecure(socket);
    }

    /** The same parameters seen through the old interface; reads and writes go to params. */
    static ValueBag asValueBag(final m00 params) {
        return new ValueBag() {
            @Override
            public Object getParam(String key) {
                return params == null ? null : params.b(key);
            }

            @Override
            public ValueBag withParam(Object value, String key) {
                params.a(value, key);
                return this;
            }
        };
    }
}
