/*
 * On pull-to-refresh, clears LocalMusicFragment's hasLoaded flag and resets the pagination
 * counters in ScrollStateListener. Then, unless the query is empty, it requests page 0 for the
 * current query, category and tag through HttpClient2, with a NewsLoadCallback.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final
class SwipeRefreshReloadListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LocalMusicFragment owner;
    public final ScrollStateListener refreshState;

    public SwipeRefreshReloadListener(LocalMusicFragment owner, final ScrollStateListener refreshState) {
        this.owner = owner;
        this.refreshState = refreshState;
    }

    @Override
    public final void onRefresh() {
        owner.hasLoaded = false;
        this.refreshState.previousTotal = 0;
        this.refreshState.currentPage = 0;
        this.refreshState.loading = false;
        // With an empty query nothing is fetched, but the reset above still takes effect.
        if (owner.query.equals("")) {
            return;
        }
        HttpClient2.get(HttpClient2.buildQuery(owner.query, 0, owner.category, owner.tag),
                new NewsLoadCallback(this, owner.getActivity(), 11));
    }
}
