/*
 * Replacement for the crash reporter's connectivity change receiver (Bugsnag's legacy
 * ConnectivityChangeReceiver) under the name the app's shrinker gave it: on each connectivity
 * broadcast after the sticky first one it tells the listener the network changed, handing on the
 * network the monitor (Relay kind 2) now sees, as ActionBroadcastReceiver does (message 9).
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class NetworkChangeListener extends BroadcastReceiver {
    private final Relay monitor;
    private final ConnectivityListener listener;
    // registering delivers the current (sticky) state at once; that is no change
    private final AtomicBoolean receivedFirst = new AtomicBoolean(false);

    public NetworkChangeListener(Relay monitor, ConnectivityListener listener) {
        this.monitor = monitor;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!this.receivedFirst.getAndSet(true) || this.listener == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) this.monitor.tertiary;
        this.listener.handler.sendMessage(this.listener.handler.obtainMessage(9, manager.getActiveNetworkInfo()));
    }
}
