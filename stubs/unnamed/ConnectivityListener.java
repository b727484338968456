// Replacement for the image loader's dispatcher (Picasso's Dispatcher) as its network receiver
// sees it, under the name the app uses: the receiver (ActionBroadcastReceiver kind 1) posts
// message 9 (network changed, obj = NetworkInfo) and 10 (airplane mode, arg1 = 1 on) to handler.
package unnamed;

import android.os.Handler;

public final class ConnectivityListener {
    public final Handler handler;

    public ConnectivityListener(Handler handler) {
        this.handler = handler;
    }
}
