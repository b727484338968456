// Replacement for two library internals that the app's shrinker merged under one name: EventBus's
// queue of pending posts (add/poll over a chain of ActionEnvelope, first = head, second = tail),
// Firebase Messaging's de-duplicator of running token requests (pending), and OneSignal's pair of
// direct/indirect influence bodies (first/second).
package unnamed;

import androidx.collection.ArrayMap;

public final class ActionQueue {
    public final int kind;
    public Object first;
    public Object second;
    /** Token requests still running, by scope; CompositeCallback removes one when it ends. */
    public final Object pending = new ArrayMap<String, Object>();

    public ActionQueue(byte unused, int kind) {
        this.kind = kind;
    }

    public final synchronized void add(ActionEnvelope envelope) {
        if (envelope == null) {
            throw new NullPointerException("null cannot be enqueued");
        }
        ActionEnvelope tail = (ActionEnvelope) this.second;
        if (tail != null) {
            tail.next = envelope;
            this.second = envelope;
        } else if (this.first == null) {
            this.first = envelope;
            this.second = envelope;
        } else {
            throw new IllegalStateException("Head present, but no tail");
        }
        notifyAll();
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
