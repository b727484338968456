// Replacement for Firebase Messaging's token sync task (SyncTask), under the name the app uses:
// it waits for a network (ActionBroadcastReceiver kind 2 runs it again once isConnected) and
// then asks the messaging stand-in for the token, which has none on this device.
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.firebase.messaging.FirebaseMessaging;

import java.io.IOException;

public final class FirebaseMessagingHolder implements Runnable {
    public final FirebaseMessaging messaging;

    public FirebaseMessagingHolder(FirebaseMessaging messaging) {
        this.messaging = messaging;
    }

    /** Whether the device has a connected network now. */
    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) messaging.b.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public void run() {
        // Unlike Firebase's SyncTask, run holds no wake lock, checks no network and schedules no
        // retry: it makes one attempt.
        try {
            messaging.a();
        } catch (IOException e) {
            // No token service here: the sync ends, as the real task does without Play services.
        }
    }
}
