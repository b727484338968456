/*
 * Replacement for the coroutine dispatchers' holder (kotlinx.coroutines.Dispatchers) that the
 * app's shrinker renamed to lp: a is the dispatcher for blocking work (Dispatchers.IO), which the
 * app's preferences store reads on.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class lp {
    public static final CoroutineDispatcher a = Dispatchers.getIO();

    private lp() {
    }
}
