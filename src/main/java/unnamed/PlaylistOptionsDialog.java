/*
 * Wraps the removal in a PlaylistSongAction built from the mode, the playlist id, the song and its
 * position, and hands it to the Yes button. No only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

/**
 * Confirms a removal from the open song page: mode 1 the playlist itself (menu "remove
 * playlist"), any other mode the song at position. Yes goes to DialogClickHandler type 3, which
 * removes it on the server when logged in, else from the local database.
 */
public final class PlaylistOptionsDialog extends AlertDialog.Builder {
    public final MainPage page;
    public final PlaylistSongAction action;

    public PlaylistOptionsDialog(MainPage page, int mode, MediaItem2 playlist, TrackEntry song, int position) {
        super(page);
        this.page = page;
        this.action = new PlaylistSongAction(page, mode, playlist.id, song, position);
        setTitle(page.getResources().getString(R.string.dialog_title_remove_playlist));
        // With no song, the playlist's title is shown as the message, so a playlist removal passes
        // a null song.
        setMessage(song == null ? playlist.title : song.trackName);
        setPositiveButton(page.getResources().getString(R.string.dialog_yes), new DialogClickHandler(action, 3));
        setNegativeButton(page.getResources().getString(R.string.dialog_no), null);
    }
}
