package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Forwards swipe-to-refresh gestures to the owning list fragment.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VectorListFragment owner;

    public RefreshListener(VectorListFragment ownerPageFragment) {
        this.owner = ownerPageFragment;
    }

    @Override
    public final void onRefresh() {
        // The work is posted to the refresh view's queue, so it runs after this callback returns.
        owner.swipeRefresh.post(new TaskRunnable2(this, 2));
    }
}
