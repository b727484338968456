package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;
import lanmevia.mb32b.R;

/**
 * Confirms removing the playlist of the open song page (menu "remove playlist", mode 1): on the
 * server when logged in, else from the local database, as the delete menu items do.
 */
public final class PlaylistOptionsDialog extends AlertDialog.Builder implements DialogInterface.OnClickListener {
    public final MainPage page;
    public final int mode;
    public final MediaItem2 playlist;
    public final Object callback;
    public final int position;

    public PlaylistOptionsDialog(MainPage page, int mode, MediaItem2 playlist, Object callback, int position) {
        super(page);
        this.page = page;
        this.mode = mode;
        this.playlist = playlist;
        this.callback = callback;
        this.position = position;
        setTitle(page.getResources().getString(R.string.dialog_title_remove_playlist));
        setMessage(playlist.title);
        setPositiveButton(page.getResources().getString(R.string.dialog_yes), this);
        setNegativeButton(page.getResources().getString(R.string.dialog_no), null);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (page.isBrowsingPlaylist) {
            AppUtils.deleteRemotePlaylist(page, playlist.id);
        } else {
            page.databaseHelper.deletePlaylist(playlist.id);
            AppUtils.showToast(page, page.getResources().getString(R.string.done), 0);
            page.refreshMyPage();
        }
    }
}
