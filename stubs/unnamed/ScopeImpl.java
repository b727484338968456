/*
 * Replacement for the coroutine scope over a given context (kotlinx.coroutines ContextScope, as
 * CoroutineScope(context) makes it) under the name the app's shrinker gave it. A context without a
 * job gets one, so that the scope can be cancelled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

public final class ScopeImpl implements CoroutineScope {
    private final CoroutineContext coroutineContext;

    public ScopeImpl(ScopeContext context) {
        this.coroutineContext = context.get(Job.Key) != null ? context : context.plus(JobKt.Job(null));
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}
