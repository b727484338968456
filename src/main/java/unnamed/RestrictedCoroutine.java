/*
 * Continuation base fixed to EmptyCoroutineContextMarker.INSTANCE: getContext returns it, and the
 * constructor throws IllegalArgumentException for a non-null completion whose context is not that
 * same instance.
 */
package unnamed;

public abstract class RestrictedCoroutine extends ContinuationBase {

    public RestrictedCoroutine(Continuation2 completion) {
        super(completion);
        if (completion != null && completion.getContext() != EmptyCoroutineContextMarker.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
        }
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContextMarker.INSTANCE;
    }
}
