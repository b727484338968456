/*
 * Holds the target of a confirmed removal. The static performAction removes a whole playlist,
 * going to the server or to the local database depending on page.isBrowsingPlaylist.
 */
package unnamed;

import android.content.Context;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * What the remove confirmation (PlaylistOptionsDialog, then DialogClickHandler type 3) removes:
 * mode 1 the playlist itself, any other mode the song at index of the playlist.
 */
public final class PlaylistSongAction {
    public final Context context;
    public final int mode;
    public final String playlistId;
    public final TrackEntry song;
    public final int index;

    public PlaylistSongAction(Context context, int mode, String playlistId, TrackEntry song, int index) {
        this.context = context;
        this.mode = mode;
        this.playlistId = playlistId;
        this.song = song;
        this.index = index;
    }

    /**
     * Removes the playlist: on the server while logged in, else from the local database. dialog is
     * the YouTube import that removes an earlier copy (YouTubeImportTask), null for the playlist
     * menu; with it the removal counts as one step of the import instead of showing a message.
     */
    public static void performAction(Context context, String playlistId, YoutubeImportDialog dialog) {
        // context must be a MainPage, or the cast throws.
        MainPage page = (MainPage) context;
        if (page.isBrowsingPlaylist) {
            // dialog is passed to the remote deletion as well.
            AppUtils.deleteRemotePlaylist(page, playlistId, dialog);
        } else {
            page.databaseHelper.deletePlaylist(playlistId);
            if (dialog != null) {
                // The import runs off the UI thread, so no toast or page refresh here.
                dialog.notifyPlaylistPager();
                return;
            }
            // Only the playlist-menu path (dialog null) reaches this message and refresh.
            AppUtils.showToast(page, page.getResources().getString(R.string.done), 0);
            page.refreshMyPage();
        }
    }
}
