/*
 * Performs one upload attempt for a transport context. It first runs a clean-up transaction on the
 * event store, then checks connectivity. When connected it uploads the batch at once; otherwise it
 * runs a transaction that schedules a retry. A TransactionException reschedules the attempt with
 * the count raised by one, and onFinish runs on every path, including the early return and any
 * exception.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import j$.util.Objects;

public final class NetworkCheckTask implements java.lang.Runnable {
    public final unnamed.EventUploader owner;
    public final unnamed.TransportContext listener;
    public final int retryCount;
    public final Runnable onFinish;

    public NetworkCheckTask(unnamed.EventUploader owner, unnamed.AutoValue_TransportContext listener, int retryCount, java.lang.Runnable onFinish) {
        this.owner = owner;
        this.listener = listener;
        this.retryCount = retryCount;
        this.onFinish = onFinish;
    }

    @Override
    public final void run() {
        unnamed.TransportContext transportContext = this.listener;
        int retryCount = this.retryCount;
        Runnable onFinish = this.onFinish;
        unnamed.EventUploader eventUploader = this.owner;
        unnamed.TransactionRunner transactionRunner = eventUploader.transactionRunner;
        boolean shouldUpload = true;
        try {
            unnamed.CloseableResource eventStore = eventUploader.eventStore;
            Objects.requireNonNull(eventStore);
            ResponseListener cleanUp = new ResponseListener(eventStore, 26);
            ((unnamed.EventStore2) transactionRunner).runInTransaction(cleanUp);
            NetworkInfo networkinfo = ((ConnectivityManager) eventUploader.context.getSystemService("connectivity"))
                    .getActiveNetworkInfo();
            // Having no active network counts the same as being disconnected.
            if (networkinfo != null) {
                shouldUpload = networkinfo.isConnected();
            } else {
                shouldUpload = false;
            }
            if (shouldUpload) {
                eventUploader.uploadBatch(transportContext, retryCount);
                return;
            }
            DialogResultCallback scheduleRetry = new DialogResultCallback(retryCount, eventUploader, transportContext);
            ((unnamed.EventStore2) transactionRunner).runInTransaction(scheduleRetry);
        } catch (unnamed.TransactionException e) {
            unnamed.Scheduler scheduler = eventUploader.scheduler;
            // Example: a transaction failure on attempt 2 schedules attempt 3.
            retryCount++;
            scheduler.schedule(transportContext, retryCount, false);
        } finally {
            onFinish.run();
        }
    }
}
