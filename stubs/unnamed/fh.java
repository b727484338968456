/*
 * Replacement for Apache HttpClient's ConnectTimeoutException that the app's shrinker renamed to
 * fh: a connection attempt ran out of time.
 */
package unnamed;

import java.io.InterruptedIOException;

public class fh extends InterruptedIOException {
    public fh(String message) {
        super(message);
    }
}
