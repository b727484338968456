/*
 * Cancellable handle that yields ConnectionCallbacks within a timeout or throws
 * InterruptedException or MessageException.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public interface TimedFuture {

    void cancel();

    ConnectionCallbacks getWithTimeout(long timeout, TimeUnit unit) throws InterruptedException, MessageException;
}
