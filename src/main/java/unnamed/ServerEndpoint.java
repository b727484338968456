/*
 * Describes a server as a lower-cased host, a port in 1–65535 and a socket factory, and records
 * whether that factory is secure. Each constructor wraps the given factory in an adapter where
 * needed, so the endpoint holds a ProtocolSocketFactory. Equality and hashing use the host, port
 * and secure flag but not the factory. toString caches host:port on its first call.
 */
package unnamed;

import java.util.Locale;

public final class ServerEndpoint {
    public final String host;
    public final int port;
    public final boolean secure;
    public final ProtocolSocketFactory socketFactory;
    public String cachedString;

    public ServerEndpoint(String host, ConnectionSocketFactory socketFactory, int port) {
        Args.notNull(socketFactory, "Socket factory");
        // Ports 0 and 65536 are both rejected.
        Args.check("Port is invalid", port > 0 && port <= 65535);
        // Locale.ENGLISH keeps the lower-casing independent of the device locale, so equal hosts
        // compare equal everywhere.
        this.host = host.toLowerCase(Locale.ENGLISH);
        // Any layered factory is treated as secure and wrapped; all others are wrapped as plain.
        if (socketFactory instanceof LayeredConnectionSocketFactory) {
            this.socketFactory = new LayeredAdapter2((LayeredConnectionSocketFactory) socketFactory);
            this.secure = true;
        } else {
            this.socketFactory = new ConnectionSocketFactoryAdapter(socketFactory);
            this.secure = false;
        }
        this.port = port;
    }

    public ServerEndpoint(String host, int port, ProtocolSocketFactory socketFactory) {
        Args.check("Port is invalid", port > 0 && port <= 65535);
        Args.notNull(socketFactory, "Socket factory");
        this.host = host.toLowerCase(Locale.ENGLISH);
        this.port = port;
        // SecureSocketFactory is tested first, so a factory of both kinds is kept as it is rather
        // than wrapped.
        if (socketFactory instanceof SecureSocketFactory) {
            this.secure = true;
            this.socketFactory = socketFactory;
        } else if (socketFactory instanceof LayeredSocketFactory) {
            this.secure = true;
            this.socketFactory = new LayeredSocketFactoryAdapter((LayeredSocketFactory) socketFactory);
        } else {
            this.secure = false;
            this.socketFactory = socketFactory;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ServerEndpoint)) return false;
        ServerEndpoint other = (ServerEndpoint) obj;
        return this.host.equals(other.host) && this.port == other.port && this.secure == other.secure;
    }

    @Override
    public final int hashCode() {
        int hash = 17;
        hash = AppUtils2.combineHash(hash, this.port);
        hash = AppUtils2.hashWith(hash, this.host);
        // The flag is hashed as 1 or 0, matching its use in equals.
        hash = AppUtils2.combineHash(hash, this.secure ? 1 : 0);
        return hash;
    }

    @Override
    public final String toString() {
        if (this.cachedString == null) {
            // Never reset, which holds because host and port are final.
            this.cachedString = this.host + ":" + Integer.toString(this.port);
        }
        return this.cachedString;
    }
}
