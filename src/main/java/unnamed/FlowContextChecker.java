/*
 * Checks one coroutine context element against the collector's own context and folds the result
 * into a running count. Ordinary elements must be the very same instance the owner holds. For the
 * job element, the emitting job's chain of scoped parents must reach the owner's job. A match adds
 * one, an ordinary mismatch yields Integer.MIN_VALUE, and a job outside the owner's hierarchy
 * throws IllegalStateException.
 */
package unnamed;

public final class FlowContextChecker extends FunctionBase implements BinaryInvoker {
    public final GuardedCollector owner;

    public FlowContextChecker(GuardedCollector collector) {
        super(2);
        this.owner = collector;
    }

    @Override
    public final Object invoke(Object prevState, Object keyedItem) {
        KeyedItem lastChild;
        int counter = ((Number) prevState).intValue();
        KeyedItem element = (KeyedItem) keyedItem;
        CoroutineContextKey key = element.getKey();
        KeyedItem element2 = this.owner.context.get(key);
        if (key != ComponentHelper.LEVEL_9) {
            return element != element2 ? Integer.MIN_VALUE : counter + 1;
        }
        ListenerMarker job = (ListenerMarker) element2;
        ListenerMarker child = (ListenerMarker) element;
        // Walk up the parents of the emitting job until the collector's job or a non-scoped job is reached
        while (true) {
            lastChild = null;
            if (child == null) {
                break;
            }
            // Stops at the owner's job or at the first non-scoped job; a scoped job without a
            // parent link ends the walk at null.
            if (child == job || !(child instanceof ScopedJob)) {
                lastChild = child;
                break;
            }
            ParentLink parentHandle = ((ScopedJob) child).getParentLink();
            if (parentHandle == null) {
                child = null;
                continue;
            }
            child = parentHandle.getParent();
        }
        boolean firstInvariant = lastChild == job;
        if (firstInvariant) {
            // If the owner has no job and the walk ran off the chain, both are null and the count
            // stays unchanged.
            return job != null ? counter + 1 : counter;
        }
        String errorMsg =
                "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                lastChild + ", expected child of " + job + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'";
        throw new IllegalStateException(errorMsg.toString());
    }
}
