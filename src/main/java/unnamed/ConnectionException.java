/*
 * Marks a failure to reach the server, as opposed to an error answer from it; it only passes its
 * message on to ApiException.
 */
package unnamed;

/**
 * The ApiException for a request that could not reach the server (ApiException.create with false).
 */
public class ConnectionException extends ApiException {
    public ConnectionException(String str) {
        super(str);
    }
}
