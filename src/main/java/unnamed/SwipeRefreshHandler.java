/*
 * Pull-to-refresh listener that resets the fragment's paging state and requests the news again.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final NewsFeedFragment owner;

    public SwipeRefreshHandler(NewsFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        NewsFeedFragment hub = owner;
        ScrollState listener = hub.scrollListener;
        // Resetting the counters restarts endless-scroll paging from the first page; without a
        // listener only the request is made.
        if (listener != null) {
            listener.previousTotal = 0;
            listener.currentPage = 0;
            listener.loading = false;
        }
        hub.requestNews();
    }
}
