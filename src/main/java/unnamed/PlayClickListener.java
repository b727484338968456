/*
 * Turns a tap into MainPage.openPlaylistEntry for the adapter's item at position, cast to
 * MediaItem2.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32.MainPage;

/** The quick-play button of a playlist row: opens the playlist at position. */
public final class PlayClickListener implements View.OnClickListener {
    public final int position;
    public final int kind;
    public final ListItemAdapter adapter;

    public PlayClickListener(int position, int kind, ListItemAdapter adapter) {
        this.position = position;
        this.kind = kind;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // Only a MainPage can open playlists. The position is rechecked because the items may have
        // shrunk after the row was bound.
        if (adapter.context instanceof MainPage && position < adapter.items.size()) {
            ((MainPage) adapter.context).openPlaylistEntry((MediaItem2) adapter.items.get(position));
        }
    }
}
