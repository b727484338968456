package unnamed;

import java.io.IOException;

/**
 * Decides whether a request is retried after an I/O exception.
 */
public interface RetryHandler {

    /**
     * @return {@code true} if the request should be retried, {@code false}
     *         otherwise.
     */
    public boolean retryRequest(
            IOException exception, int executionCount, HttpContext context);

}
