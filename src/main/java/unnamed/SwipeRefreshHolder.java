/*
 * On a pull-to-refresh, decides whether the page's playlist is fetched from the server or read
 * again from the device.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.fragments.SongFragment;

/**
 * Pull-to-refresh of a playlist page: a playlist browsed on the server is asked for again
 * (NewsLoadCallback mode 9 shows the answer and stops the spinner); other lists reload from the
 * device.
 */
public final class SwipeRefreshHolder implements SwipeRefreshLayout.OnRefreshListener {
    public final SongFragment fragment;

    public SwipeRefreshHolder(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        SongFragment fragment = this.fragment;
        MainPage page = (MainPage) fragment.getActivity();
        // A fragment that is no longer attached gets no refresh, and the spinner is not stopped
        // here.
        if (page == null) {
            return;
        }
        MediaItem2 playlist = fragment.playlistInfo;
        // The device path is taken when the page is not browsing, or when there is no playlist,
        // the id is null or empty, or the id is the history id.
        if (!page.isBrowsingPlaylist || playlist == null || playlist.id == null || playlist.id.length() == 0
                || playlist.id.equals("PLAYLISTHISTORYID")) {
            fragment.loadPlaylistSongs();
            // No server answer follows on this path, so the spinner is stopped right away.
            fragment.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        HttpClient2.get(HttpClient2.buildQuery(playlist.id, 0, "playlist", ""), new NewsLoadCallback(this, page, 9));
    }
}
