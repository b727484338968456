// Replacement for the program's copy of Apache HttpCore's BasicRequestLine: method, URI and
// protocol version of an HTTP request.
package unnamed;

import java.util.Objects;

public final class BasicRequestLine implements RequestLine2 {
    public final String method;
    public final String uri;
    public final ProtocolVersion protocolVersion;

    public BasicRequestLine(String method, String uri, ProtocolVersion protocolVersion) {
        // A null argument gives NullPointerException in this stub, while HttpCore's
        // BasicRequestLine throws IllegalArgumentException.
        this.method = Objects.requireNonNull(method, "Method may not be null");
        this.uri = Objects.requireNonNull(uri, "URI may not be null");
        this.protocolVersion = Objects.requireNonNull(protocolVersion, "Version may not be null");
    }
}
