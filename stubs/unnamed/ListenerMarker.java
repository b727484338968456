/*
 * Replacement for the coroutine runtime's Job interface, under the name the app's shrinker gave
 * it: a running piece of work that can be cancelled (null cause: plain cancellation).
 */
package unnamed;

import java.util.concurrent.CancellationException;

public interface ListenerMarker {
    void cancel(CancellationException cause);
}
