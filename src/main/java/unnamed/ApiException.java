/*
 * An IOException subtype used as the base for request errors, with a flag-driven factory.
 */
package unnamed;

import java.io.IOException;

public class ApiException extends IOException {
    public static final int ERROR_CODE = 0;

    /**
     * True gives an ApiException, false gives a ConnectionException.
     */
    public static ApiException create(String str, boolean z) {
        return z ? new ApiException(str) : new ConnectionException(str);
    }

    public ApiException(String str) {
        super(str);
    }

    public ApiException(String str, Throwable th) {
        super(str, th);
    }
}
