/*
 * Performs one posted action on the playlists tab, chosen by kind: toggling the refresh spinner,
 * showing guides, or recording a dismissed guide.
 */
package unnamed;

/**
 * Posted to the playlists tab (PlaylistFragment): kinds 2 and 3 show or hide the refresh spinner
 * as the page opens (shown while the user's playlists come from the server), kind 1 hides it after
 * a redraw, kind 4 shows the next due guide, and kinds 5, 6, 7 and 0 run when guide 2, 3, 6 or 7
 * is dismissed: the guide is marked as seen and the next one is considered.
 */
public final class FragmentRunnable implements Runnable {
    public final PlaylistFragment fragment;
    public final int kind;

    public FragmentRunnable(PlaylistFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
            case 3:
                fragment.swipeRefresh.setRefreshing(false);
                return;
            case 2:
                fragment.swipeRefresh.setRefreshing(true);
                return;
            case 4:
                PlaylistFragment.showGuidesIfNeeded(fragment);
                return;
            default:
                // Kinds 0, 5, 6, 7 and any unknown number land here; with no activity attached
                // there is no context for the settings write, so nothing happens.
                if (fragment.getActivity() == null) {
                    return;
                }
                // Example: kind 6 sets showd0guideplaylistssecond; any kind other than 5, 6 or 7
                // sets showd1guideyoutube.
                String flag = kind == 5 ? "showd0guideplaylists"
                        : kind == 6 ? "showd0guideplaylistssecond"
                        : kind == 7 ? "showd1guidefacebook" : "showd1guideyoutube";
                SettingsCache.putBoolean(fragment.getActivity(), flag, true);
                PlaylistFragment.showGuidesIfNeeded(fragment);
        }
    }
}
