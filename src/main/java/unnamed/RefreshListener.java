package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanmevia.mb32.MainPage;

/**
 * Forwards swipe-to-refresh gestures to the owning list fragment: a list page stops its spinner,
 * the playlists tab reloads the user's playlists first.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final VectorListFragment owner;
    public final PlaylistFragment playlistPage;

    public RefreshListener(VectorListFragment ownerPageFragment) {
        this.owner = ownerPageFragment;
        this.playlistPage = null;
    }

    public RefreshListener(PlaylistFragment playlistPage) {
        this.owner = null;
        this.playlistPage = playlistPage;
    }

    @Override
    public final void onRefresh() {
        if (playlistPage != null) {
            if (playlistPage.getActivity() != null) {
                ((MainPage) playlistPage.getActivity()).refreshMyPage();
            }
            playlistPage.swipeRefresh.post(new FragmentRunnable(playlistPage, 1));
            return;
        }
        // The work is posted to the refresh view's queue, so it runs after this callback returns.
        owner.swipeRefresh.post(new TaskRunnable2(this, 2));
    }
}
