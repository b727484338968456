/*
 * Counts the answers to a fixed number of requests and posts one follow-up to the main thread:
 * onFail on a failure, or onDone when the count reaches total.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * The requests of one playlist import page (YouTubePlaylistFetchCallback): each answered request
 * reports here (ApiResponseHandler); a failed one runs onFail, and once all total have answered
 * onDone runs, both on the main thread.
 */
public final class BatchState implements CompletionListener {
    public int total;
    public int completed;
    public Runnable onDone;
    public Runnable onFail;

    @Override
    public void onComplete(boolean success) {
        Runnable next = null;
        // The lock makes counting and choosing one step when answers arrive on several threads.
        // The Runnable is posted outside the lock.
        synchronized (this) {
            completed++;
            if (!success) {
                next = onFail;
            } else if (completed == total) {
                next = onDone;
            }
        }
        if (next != null) {
            new Handler(Looper.getMainLooper()).post(next);
        }
    }
}
