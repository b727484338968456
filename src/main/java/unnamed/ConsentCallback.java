/*
 * A BaseWebViewClient of a given kind that also carries the two fields used to cancel a thread
 * waiting for a pooled connection.
 */
package unnamed;

/**
 * The callback a full-page ad of the app's own is requested with (AppUtils.startIaaCoroutine,
 * requestIaa, notifyConsent): it opens the ad's links (ResultCallback for the ad page's own
 * script, ResultCallback3 for MainPage). The same type is the abort handle of a
 * thread waiting for a pooled HTTP connection (Relay): aborted, and the waiter to wake.
 */
public class ConsentCallback extends BaseWebViewClient {

    /**
     * Volatile, so an abort set on one thread is seen by the waiting thread without locking.
     */
    public volatile boolean aborted;
    public Object waiter;

    public ConsentCallback(int kind) {
        super(kind);
    }
}
