/*
 * Replacement for the coroutine runtime's IO dispatcher under the name the app's shrinker gave it.
 * INSTANCE is the copy's own dispatcher; io and dispatcher are the real kotlinx one, for code that
 * launches through kotlinx.coroutines.
 */
package unnamed;

import kotlinx.coroutines.Dispatchers;

public final class IoDispatcher {
    public static final SharedDispatcher INSTANCE = new SharedDispatcher();
    public static final kotlinx.coroutines.CoroutineDispatcher io = Dispatchers.getIO();
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = io;
    public static final AppGlobals appGlobals = new AppGlobals();

    private IoDispatcher() {
    }
}
