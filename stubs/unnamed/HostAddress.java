/*
 * Replacement for Apache HttpClient's HttpHost (the target of a connection: host name, port and
 * scheme) under the name the app's shrinker gave it; its getters were inlined into field reads.
 */
package unnamed;

import java.util.Locale;

public class HostAddress {
    /** The host name as given (printed by HttpHostAddress). */
    public final String name;
    /** The host name in lower case: DNS look-ups and rewritten URIs use it. */
    public final String hostName;
    /** -1 when no port is given. */
    public final int port;
    /** The scheme in lower case, "http" when none is given. */
    public final String schemeName;

    public HostAddress(String name, int port, String scheme) {
        if (name == null || name.trim().isEmpty()) {
            throw new IllegalArgumentException("Host name may not be blank");
        }
        this.name = name;
        this.hostName = name.toLowerCase(Locale.ROOT);
        // Any negative port becomes -1 here; HttpCore's HttpHost stores the port as given.
        this.port = port < 0 ? -1 : port;
        this.schemeName = scheme != null ? scheme.toLowerCase(Locale.ROOT) : "http";
    }

    @Override
    public String toString() {
        return schemeName + "://" + name + (port >= 0 ? ":" + port : "");
    }
}
