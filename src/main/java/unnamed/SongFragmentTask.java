/*
 * Performs one SongFragment view update, chosen by kind, on whichever thread the task is posted
 * to. It reads the fragment's fields when it runs, not when it is created.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.fragments.SongFragment;

/**
 * Work a playlist page posts to its views: 0 and 4 show the refresh spinner while the songs
 * load, 1 hides it once they show, 2 shows the play buttons only when there is a song to play,
 * 3 remembers that the favorite guide was seen.
 */
public final class SongFragmentTask implements Runnable {
    public final SongFragment fragment;
    public final int kind;

    public SongFragmentTask(SongFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        SongFragment fragment = this.fragment;
        switch (kind) {
            // Kinds 0 and 4 do exactly the same thing.
            case 0:
            case 4:
                fragment.swipeRefreshLayout.setRefreshing(true);
                break;
            case 1:
                fragment.swipeRefreshLayout.setRefreshing(false);
                break;
            case 2: {
                // The play button and the control panels share one visibility, which is GONE while
                // sourceSongs is empty.
                int visibility = fragment.sourceSongs.isEmpty() ? View.GONE : View.VISIBLE;
                fragment.playButton.setVisibility(visibility);
                // controlPanels may be null; then only the play button changes.
                if (fragment.controlPanels != null) {
                    fragment.controlPanels.setVisibility(visibility);
                }
                break;
            }
            // Every kind other than 0, 1, 2 and 4 ends up here, not only 3. Without an activity
            // the flag is not written.
            default:
                if (fragment.getActivity() != null) {
                    SettingsCache.putBoolean(fragment.getActivity(), "showd0guidefavorite", true);
                }
        }
    }
}
