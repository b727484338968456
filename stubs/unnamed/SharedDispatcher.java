/*
 * Replacement for the coroutine runtime's dispatcher of blocking work (the IO dispatcher) under
 * the name the app's shrinker gave it: its blocks run on the shared scheduler's blocking threads.
 */
package unnamed;

public final class SharedDispatcher extends CoroutineDispatcher {
    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        AppGlobals.mainScope.executor.dispatch(block, ExecutionScope.BLOCKING, false);
    }
}
