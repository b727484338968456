/*
 * Handles a click on a playlist row. Mode 0 opens a dialog for the clicked track. Any other mode
 * stores a selected index, opens a menu anchored on the clicked view, and logs an
 * action:music_edit event with the track id and playlist.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;

import lanmevia.mb32.utils.AppUtils;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final int mode;
    public final PlaylistViewHolder holder;
    public final int position;

    public PlaylistItemClickListener(PlaylistViewHolder holder, int position, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0: {
                PlaylistViewHolder h = holder;
                AppUtils.showPlaylistItemDialog(h.context, 1,
                        (TrackEntry) h.items.get(position), h.playlist,
                        h.items.size() - position - 1);
                break;
            }
            default: {
                // Stored one below position, so position 3 sets selectedIndex to 2.
                AppUtils.selectedIndex = position - 1;
                PlaylistViewHolder h = holder;
                AppUtils.showPlaylistItemMenu(h.context, v,
                        (TrackEntry) h.items.get(position), h.playlist,
                        h.items.size() - position - 1);
                HashMap params = new HashMap();
                // Reads the same item again, so the list must still hold it after the menu call.
                params.put("id", ((TrackEntry) h.items.get(position)).trackId);
                params.put("playlist", h.playlist);
                AppUtils.trackEvent(params, "action:music_edit");
                break;
            }
        }
    }
}
