// Replacement for the crash reporter's network watcher before API 24: a receiver of the
// connectivity broadcast that reports each change to the ResultHandler as (available, network
// type).
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class Config extends BroadcastReceiver implements ServiceControl {
    public final Context context;
    public final ConnectivityManager connectivityManager;
    public final ResultHandler handler;

    public Config(Context context, ConnectivityManager connectivityManager, ResultHandler handler) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handler != null) {
            handler.invoke(hasNetworkConnection(), retrieveNetworkAccessState());
        }
    }

    @Override
    public boolean hasNetworkConnection() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** The kind of the active network: wifi, cellular, ethernet, none or unknown. */
    @Override
    public String retrieveNetworkAccessState() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info == null) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            default:
                return "unknown";
        }
    }

    @Override
    public void registerForNetworkChanges() {
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
