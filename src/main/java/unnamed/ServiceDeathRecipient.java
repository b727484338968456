/*
 * Fails outstanding work when the remote binder a ServiceClient talks to dies. Each pending
 * request with a completion source gets a RemoteException naming the client, the pending list is
 * emptied, and cleanup then runs while holding the client's lock.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public final class ServiceDeathRecipient implements IBinder.DeathRecipient {
    public final ServiceClient client;

    @Override
    public final void binderDied() {
        ServiceClient client = this.client;
        client.logger.d("reportBinderDeath");
        FormatUtils.throwClassCast(client.connectionRef.get());
        client.logger.d("%s : Binder has died.", new Object[]{client.name});
        for (PendingRequest pendingRequest : (ArrayList<PendingRequest>) client.pendingRequests) {
            RemoteException exception = new RemoteException(String.valueOf(client.name).concat(" : Binder has died."));
            TaskCompletionSource completionSource = pendingRequest.completionSource;
            // Requests without a completion source have no task to fail and are skipped.
            if (completionSource != null) {
                completionSource.trySetException(exception);
            }
        }
        // The list is cleared after the loop, because removing entries while iterating over an
        // ArrayList would throw ConcurrentModificationException.
        client.pendingRequests.clear();
        synchronized (client.lock) {
            client.cleanup();
        }
    }

    public ServiceDeathRecipient(ServiceClient client) {
        this.client = client;
    }
}
