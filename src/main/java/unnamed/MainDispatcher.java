/*
 * Coroutine dispatcher that hands each runnable to the shared main scope's executor, with the
 * default execution scope and false as the last argument.
 */
package unnamed;

public class MainDispatcher extends CoroutineDispatcher {
    public static final MainDispatcher instance = new MainDispatcher();

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        AppScope appScope = AppGlobals.mainScope;
        ExecutionScope scope = ExecutionDefaults.defaultScope;
        appScope.executor.dispatch(runnable, scope, false);
    }
}
