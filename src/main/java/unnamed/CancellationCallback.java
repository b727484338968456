/*
 * One-argument callback whose action is chosen by kind. Kind 0 removes a pending Runnable from a
 * dispatcher's handler, kind 1 unlocks an OwnedLock for a waiter's owner, and any other kind
 * unlocks the lock with argument as the owner. Each branch returns UnitResult.VALUE and never
 * reads cause.
 */
package unnamed;

public final class CancellationCallback extends LambdaBase implements CancelAction
{
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Shorthand for kind 2 with a null argument, so invoke unlocks the lock with a null owner.
     */
    public CancellationCallback(OwnedLock lock) {
        super(1);
        this.kind = 2;
        this.target = lock;
        this.argument = null;
    }

    @Override
    public final Object invoke(Object cause) {
        switch (this.kind) {
            case 0:
                ((MainHandlerDispatcher) this.target).handler.removeCallbacks((Runnable) this.argument);
                return UnitResult.VALUE;
            case 1:
                ((OwnedLock) this.target).unlock(((LockWaiter) this.argument).owner);
                return UnitResult.VALUE;
            // Covers kind 2 and any kind other than 0 or 1.
            default:
                ((OwnedLock) this.target).unlock(this.argument);
                return UnitResult.VALUE;
        }
    }

    /**
     * target and argument must have the types that the chosen kind casts them to, or invoke throws
     * ClassCastException.
     */
    public CancellationCallback(int kind, Object target, Object argument) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
