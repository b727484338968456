/*
 * Singleton continuation whose dispatcher is always the shared empty-context marker.
 */
package unnamed;

public final class ContextHolder2 implements CoroutineContinuation {
    public static final ContextHolder2 INSTANCE = new ContextHolder2();

    @Override
    public final CoroutineContext getDispatcher() {
        return EmptyCoroutineContextMarker.INSTANCE;
    }
}
