// Replacement for the program's copy of Apache HttpCore's BasicRequestLine: method, URI and
// protocol version of an HTTP request.
package unnamed;

public final class BasicRequestLine implements RequestLine2 {
    public final String method;
    public final String uri;
    public final ProtocolVersion protocolVersion;

    public BasicRequestLine(String method, String uri, ProtocolVersion protocolVersion) {
        this.method = AdRequestBase.notNull(method, "Method");
        this.uri = AdRequestBase.notNull(uri, "URI");
        this.protocolVersion = AdRequestBase.notNull(protocolVersion, "Version");
    }
}
