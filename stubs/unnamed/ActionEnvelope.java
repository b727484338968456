// Replacement for EventBus's internal PendingPost: one event waiting to be handed to one
// subscription, kept in a small pool.
package unnamed;

import java.util.ArrayList;

public final class ActionEnvelope {
    private static final ArrayList POOL = new ArrayList();

    public Object event;
    public CacheKey subscription;
    public ActionEnvelope next;

    private ActionEnvelope(Object event, CacheKey subscription) {
        this.event = event;
        this.subscription = subscription;
    }

    public static void release(ActionEnvelope envelope) {
        envelope.event = null;
        envelope.subscription = null;
        envelope.next = null;
        synchronized (POOL) {
            // the pool stays small so that a burst of posts does not pin memory
            if (POOL.size() < 10000) {
                POOL.add(envelope);
            }
        }
    }
}
