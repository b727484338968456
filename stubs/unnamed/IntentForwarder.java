// Replacement for a library's broadcast relay under the name the app's code uses (MultiTaskRunnable
// default kind): hands a received intent on to its receiver.
package unnamed;

import android.content.Intent;

public final class IntentForwarder {
    /** What a forwarded intent goes to. */
    public interface Receiver {
        void onIntent(Intent intent);
    }

    public final Receiver receiver;

    public IntentForwarder(Receiver receiver) {
        this.receiver = receiver;
    }
}
