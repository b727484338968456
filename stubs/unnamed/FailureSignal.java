// Replacement for kotlinx.coroutines' AbortFlowException, under the name the app uses: thrown by
// a collector (owner) to stop collecting a flow early.
package unnamed;

import java.util.concurrent.CancellationException;

public final class FailureSignal extends CancellationException {
    public final transient Object owner;

    public FailureSignal(Object owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public synchronized Throwable fillInStackTrace() {
        // Only a control-flow signal: no stack trace is needed.
        return this;
    }
}
