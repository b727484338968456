/*
 * Holds the state for a resumed SuspendingCall: invokeSuspend saves the result, flags label, and
 * calls owner.invoke again with this continuation.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationImpl2 {

    public final SuspendingCall owner;

    public SuspendCallContinuation(SuspendingCall owner, Continuation2 completion) {
        super(completion);
        this.owner = owner;
    }

    public Object result;
    public int label;

    public Object savedArg;
    public SuspendingCall receiver;

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // ORing with Integer.MIN_VALUE sets only the sign bit, so a label of 1 becomes
        // -2147483647.
        this.label |= Integer.MIN_VALUE;
        return owner.invoke(null, this);
    }
}
