package unnamed;

import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class HttpHostAddress extends InetSocketAddress {
    public final HostAddress host;

    public HttpHostAddress(HostAddress host, InetAddress inetAddress, int i) {
        super(inetAddress, i);
        AdRequestBase.notNull(host, "HTTP host");
        this.host = host;
    }

    @Override
    public final String toString() {
        // Prints the host's name, not the resolved IP, followed by the port, e.g. "name:443".
        return this.host.name + ":" + getPort();
    }
}
