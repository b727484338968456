/*
 * Runnable posted to the refresh view: run casts the callback's target to SearchTabHolder and
 * reports a failed load to its cache, the same for both kinds.
 */
package unnamed;

/**
 * Posted to the discover page's refresh view when its "searchPage" request (NewsLoadCallback
 * mode 0) ends without rows: kind 0 empty answer, kind 1 failed request; either way the spinner
 * stops and the rows loaded before stay.
 */
public final class SearchListUpdateTask implements Runnable {
    public final NewsLoadCallback callback;
    public final int kind;

    public SearchListUpdateTask(NewsLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((SearchTabHolder) callback.target).cache.onLoadFailed();
    }
}
