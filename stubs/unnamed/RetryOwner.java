package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Replacement for the push SDK's internal state synchronizer that owns a NetworkHandlerThread:
 * it names the thread, says whether failed syncs are retried, and is switched off by the
 * scheduled retry task while its flag is unset.
 */
public class RetryOwner {

    /** Set while a sync is in progress; the retry task leaves the owner active then. */
    public final AtomicBoolean flag = new AtomicBoolean();
    public final String ownerName;
    public boolean retryEnabled;

    public RetryOwner(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setActive(boolean active) {
    }
}
