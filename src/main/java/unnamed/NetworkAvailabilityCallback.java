package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
    public final AtomicBoolean notified;
    public final BinaryInvoker callback;

    public NetworkAvailabilityCallback(ResultHandler callback) {
        this.callback = callback;
        // Starts false, so the first event of either kind invokes the callback.
        notified = new AtomicBoolean(false);
    }

    // The callback is only invoked if the flag was not already set by an earlier event.
    @Override
    public void onAvailable(Network network) {
        Preconditions2.checkParameterIsNotNull(network, "network");
        super.onAvailable(network);
        if (!notified.getAndSet(true)) {
            BinaryInvoker callback = this.callback;
            if (callback != null) {
              // The callback's result must be Kotlin's Unit, or the cast throws ClassCastException.
              Unit result=(Unit)  callback.invoke(Boolean.TRUE, "unknown");
            }
        }
    }

    @Override
    public void onUnavailable() {
        super.onUnavailable();
        // Shares the flag with onAvailable, so an earlier availability event suppresses this
        // report.
        if (!notified.getAndSet(true)) {
            BinaryInvoker callback = this.callback;
            if (callback != null) {
              Unit result=  (Unit)  callback.invoke(
                    Boolean.FALSE,
                    "unknown"
                );
            }
        }
    }
}
