/*
 * Replacement for the coroutine dispatcher (kotlinx.coroutines.CoroutineDispatcher) under the name
 * the app's shrinker gave its copy: decides on which thread a resumed coroutine runs.
 */
package unnamed;

public abstract class CoroutineDispatcher extends DispatcherBase {
    /** Runs the block later, on this dispatcher's threads. */
    public abstract void dispatch(CoroutineContext context, Runnable block);
}
