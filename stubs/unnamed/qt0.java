/*
 * Replacement for the flow runtime's checking collector (kotlinx.coroutines.flow.internal
 * SafeCollector, internal to kotlinx) that the app's shrinker renamed to qt0: passes each value
 * to the downstream collector, and refuses values emitted from another coroutine than the one
 * collecting, as flows require.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;

public final class qt0 implements FlowCollector<Object> {
    public final FlowCollector<Object> collector;
    public final CoroutineContext collectContext;

    public qt0(FlowCollector<Object> collector, CoroutineContext collectContext) {
        this.collector = collector;
        this.collectContext = collectContext;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        Job collecting = this.collectContext.get(Job.Key);
        Job emitting = continuation.getContext().get(Job.Key);
        // Only the jobs are compared here; kotlinx's SafeCollector also refuses emissions whose
        // other context elements, such as the dispatcher, differ from the collecting context.
        if (collecting != emitting) {
            throw new IllegalStateException("Flow invariant is violated: emission from another coroutine is detected."
                    + " Collected in " + collecting + ", emitted in " + emitting + ".");
        }
        return this.collector.emit(value, continuation);
    }

    /** The collector keeps no intercepted continuation, so there is nothing to release. */
    public void releaseIntercepted() {
    }
}
