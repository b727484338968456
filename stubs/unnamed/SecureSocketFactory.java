/*
 * Replacement for Apache HttpClient's SchemeLayeredSocketFactory: a scheme socket factory that is
 * also layered (eu0). ServerEndpoint keeps one as it is and marks the endpoint secure.
 */
package unnamed;

public interface SecureSocketFactory extends ProtocolSocketFactory, eu0 {
}
