/*
 * Runs on the refresh view's thread and turns off the owner fragment's refresh indicator, reaching
 * the fragment through the callback's target listener.
 */
package unnamed;

/**
 * Posted to the refresh view of a LocalMusicFragment when a news page answer was handled: it
 * stops the refresh spinner. kind 1 follows a new adapter, kind 0 an answer that could not be
 * shown (no items, activity or inflater); both end the refresh.
 */
public final class ListUpdateTask implements Runnable {
    public final NewsLoadCallback callback;
    public final int kind;

    public ListUpdateTask(NewsLoadCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // callback.target must be a SwipeRefreshReloadListener; its owner is the fragment being
        // refreshed.
        LocalMusicFragment fragment = ((SwipeRefreshReloadListener) this.callback.target).owner;
        fragment.refreshLayout.setRefreshing(false);
    }
}
