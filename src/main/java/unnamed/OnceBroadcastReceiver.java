package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OnceBroadcastReceiver extends BroadcastReceiver {
    public final Relay owner;

    public final BinaryInvoker callback;

    /**
     * The flag starts false. getAndSet makes skipping the first broadcast atomic when deliveries
     * overlap.
     */
    public final AtomicBoolean received;

    public OnceBroadcastReceiver(Relay owner, ResultHandler callback) {
        this.owner = owner;
        this.callback = callback;
        this.received = new AtomicBoolean(false);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkParameterNotNull(context, "context");
        Intrinsics.checkParameterNotNull(intent, "intent");
        // The first broadcast only arms the flag; later ones reach the callback.
        if (this.received.getAndSet(true)) {
            BinaryInvoker callback = this.callback;
            if (callback != null) {
                // Passes whether the owner sees a connection, and its network access state. With a
                // null callback, later broadcasts do nothing.
                callback.invoke(this.owner.hasNetworkConnection(), this.owner.retrieveNetworkAccessState());
            }
        }
    }
}
