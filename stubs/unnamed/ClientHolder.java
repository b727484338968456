// Replacement for a Bugsnag SDK internal (the client's start-up task), under the name the app's
// ActionRunnable (kind 4) uses: it starts the client's monitor and registers the client's
// system broadcast receiver for the actions the receiver tracks.
package unnamed;

import android.content.Context;

import com.bugsnag.android.SystemBroadcastReceiver;

public final class ClientHolder {
    public final Monitor monitor;
    public final Context appContext;
    public final SystemBroadcastReceiver systemBroadcastReceiver;
    public final Object logger;

    public ClientHolder(Monitor monitor, Context appContext, SystemBroadcastReceiver systemBroadcastReceiver, Object logger) {
        this.monitor = monitor;
        this.appContext = appContext;
        this.systemBroadcastReceiver = systemBroadcastReceiver;
        this.logger = logger;
    }

    /** What the client starts first (e.g. its connectivity or memory monitor). */
    public interface Monitor {
        void start();
    }
}
