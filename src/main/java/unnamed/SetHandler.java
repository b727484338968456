/*
 * Callback type for a collected set of values, passed as a raw Set.
 */
package unnamed;

import java.util.Set;

/**
 * Receives a set of values collected elsewhere, on the thread that TaskRunnable4 runs on.
 */
public interface SetHandler {
    void handle(Set values);
}
