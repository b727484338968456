/*
 * Cancellation callback for a pending receive node. invoke casts its argument to the cancellation
 * cause, passes it to handleCancel and returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class RemoveReceiveOnCancel extends CancelCallback {
    public final Task3 cancelOwner;
    public final ReceiveNode channel;

    public RemoveReceiveOnCancel(Task3 task3, ReceiveNode receiveNode) {
        this.cancelOwner = task3;
        this.channel = receiveNode;
    }

    @Override
    public final void handleCancel(Throwable th) {
        // Only when tryRemove reports success is cancelOwner touched, and then getClass() merely
        // throws if it is null.
        if (this.channel.tryRemove()) {
            this.cancelOwner.getClass();
        }
    }

    @Override
    public final Object invoke(Object obj) {
        handleCancel((Throwable) obj);
        return Unit.INSTANCE;
    }

    @Override
    public final String toString() {
        return "RemoveReceiveOnCancel[" + this.channel + "]";
    }
}
