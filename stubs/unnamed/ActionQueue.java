// Replacement for two library internals that the app's shrinker merged under one name: EventBus's
// queue of pending posts (poll over a chain of ActionEnvelope, first = head, second = tail),
// Firebase Messaging's de-duplicator of running token requests (pending), and OneSignal's pair of
// direct/indirect influence bodies (first/second).
package unnamed;

import androidx.collection.ArrayMap;

public final class ActionQueue {
    public Object first;
    public Object second;
    /** Token requests still running, by scope; CompositeCallback removes one when it ends. */
    public final Object pending = new ArrayMap<String, Object>();

    public ActionQueue(byte unused, int kind) {
    }

    public final synchronized ActionEnvelope poll() {
        ActionEnvelope head = (ActionEnvelope) this.first;
        if (head != null) {
            this.first = head.next;
            if (this.first == null) {
                this.second = null;
            }
        }
        return head;
    }
}
