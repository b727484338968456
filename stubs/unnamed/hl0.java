/*
 * Replacement for the coroutine scope factory (kotlinx.coroutines.CoroutineScopeKt.CoroutineScope)
 * that the app's shrinker renamed to hl0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class hl0 {
    private hl0() {
    }

    /** A scope over the context; a context without a job gets one. */
    public static CoroutineScope a(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
