/*
 * Sets the fragment's refresh spinner from the stored mode when it runs, so a background thread
 * can post the change to the view.
 */
package unnamed;

/**
 * Posted to the refresh view of a LocalMusicFragment: mode 0 hides the refresh spinner once the
 * list is filled, any other mode shows it while the first page loads.
 */
public final class ViewRunnable implements Runnable {
    public final LocalMusicFragment fragment;
    public final int mode;

    public ViewRunnable(LocalMusicFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public final void run() {
        fragment.refreshLayout.setRefreshing(mode != 0);
    }
}
