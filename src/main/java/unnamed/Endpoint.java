/*
 * Holds a checked network endpoint. The constructor rejects a blank host, a negative port or a
 * null path, lowercases the host, and replaces a whitespace-only path with "/". toString prints it
 * as, for example, [(secure)host:443/].
 */
package unnamed;

import java.util.Locale;

public final class Endpoint {
    public final String host;
    public final int port;
    public final boolean secure;
    public final String path;

    public Endpoint(int port, String host, String path, boolean secure) {
        AdRequestBase.checkNotBlank(host, "Host");
        AdRequestBase.checkNotNegative(port, "Port");
        AdRequestBase.checkNotNull(path, "Path");
        this.host = host.toLowerCase(Locale.ENGLISH);
        this.port = port;
        if (path.trim().length() != 0) {
            this.path = path;
        } else {
            this.path = "/";
        }
        this.secure = secure;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if (this.secure) {
            sb.append("(secure)");
        }
        sb.append(this.host);
        sb.append(':');
        sb.append(Integer.toString(this.port));
        sb.append(this.path);
        sb.append(']');
        return sb.toString();
    }
}
