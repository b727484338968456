/*
 * Abstract base whose onScroll works as a latch: a request sets loading, and the next scroll that
 * sees more rows than previousTotal clears it, records the new total and counts the page.
 * Subclasses supply onLoadMore, and one that overrides onScroll must still call through to it.
 */
package unnamed;

import android.widget.AbsListView;

/**
 * Endless-scroll paging of a feed list: when the last rows come into view, the next page is asked
 * for once, and the page counter moves on when the list has grown. Pull-to-refresh resets the
 * three counters.
 */
public abstract class ScrollState implements AbsListView.OnScrollListener {
    /** Rows left below the visible ones when the next page is requested. */
    public int visibleThreshold = 5;
    public int currentPage = 0;
    public int previousTotal = 0;
    public boolean loading = false;

    /** Asks for the page after page; total and visible are the list's counts at that moment. */
    public abstract void onLoadMore(int page, int total, int visible);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // If the list never grows, loading stays true and no further page is requested.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
            currentPage++;
        }
        // Example: 40 rows with 8 visible and the first visible at 27 gives 40 - 8 = 32 <= 27 + 5
        // = 32, so the next page is asked for.
        if (!loading && totalItemCount > 0 && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
            loading = true;
            // The first page comes from the list's own request, not from here, so the last page
            // loaded is one more than the pages this counter has seen arrive.
            onLoadMore(currentPage + 1, totalItemCount, visibleItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
