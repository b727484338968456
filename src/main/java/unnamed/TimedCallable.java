/*
 * Callable that writes its timestamp and key through the target of the owner's chain, skips the
 * write while the owner's handler state is active, and always returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TimedCallable implements Callable {
    public final CallContext owner;
    public final long timestamp;
    public final String key;

    public TimedCallable(CallContext owner, long timestamp, String key) {
        this.owner = owner;
        this.timestamp = timestamp;
        this.key = key;
    }

    @Override
    public final Object call() {
        CallContext owner = this.owner;
        // A null handler state counts as inactive, so the write still happens.
        HandlerState pool1 = owner.handlerState;
        // Writes the entry only while the handler is not active
        if(pool1==null || !pool1.active.get()) {
            CallChain chain = owner.chain;
            ((EntryWriter)chain.target).write(timestamp, key);
        }
        return null;
    }
}
