// Replacement for the collector of kotlinx.coroutines' Flow.first(), under the name the app uses:
// it stores the first value in result and stops the flow with a FailureSignal of its own.
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class FirstValueCollector implements FlowCollector<Object> {
    public final ResultHolder result;

    public FirstValueCollector(ResultHolder result) {
        this.result = result;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        result.value = value;
        throw new FailureSignal(this);
    }
}
