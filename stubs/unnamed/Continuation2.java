/*
 * Replacement for the coroutine continuation (kotlin.coroutines.Continuation) under the name the
 * app's shrinker gave its copy: the place a suspended computation resumes, with its context.
 */
package unnamed;

public interface Continuation2 {
    CoroutineContext getContext();

    /** result is the value, or a failure the runtime wraps; see ResultUtils.exceptionOrNull. */
    void resumeWith(Object result);
}
