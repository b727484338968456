/*
 * Packs the fields a push notification needs into one Bundle for MainPage, each under a fixed key.
 */
package unnamed;

import android.os.Bundle;

/**
 * The extras a push notification hands to MainPage (read by its launch-extras handling): which tab
 * to show, the playlist or song to open, whether to play (1) or not (-1) and whether to subscribe,
 * a full-page ad, and the trace to log on the click.
 */
public final class NotificationExtras {
    /**
     * Every argument is stored as given under its own key, null strings included, so the reader
     * must handle missing values.
     */
    public static Bundle build(int tab, int play, boolean subscribe, String playlistId, String playlistName,
            String musicId, String iaaId, String iaaUrl, String trace) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putInt("play", play);
        bundle.putBoolean("subscribe", subscribe);
        bundle.putString("playlistId", playlistId);
        bundle.putString("playlistName", playlistName);
        bundle.putString("musicId", musicId);
        bundle.putString("iaaId", iaaId);
        bundle.putString("iaaUrl", iaaUrl);
        bundle.putString("trace", trace);
        return bundle;
    }
}
