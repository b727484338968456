/*
 * Builds the rename prompt on the same layout as the create dialog, with the image hidden and the
 * field filled with the playlist's title. The OK listener gets this builder, the EditText, the old
 * title and mode 1. Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

/**
 * Renames an own playlist (menu "Rename"); OK goes to DialogClickHandler2, which renames it on
 * the server when logged in, else in the local database.
 */
public final class PlaylistNameDialog2 extends AlertDialog.Builder {
    public final MainPage activity;
    public final MediaItem2 listener;
    public final String playlistId;

    public PlaylistNameDialog2(MainPage activity, MediaItem2 playlist) {
        super(activity);
        this.activity = activity;
        this.listener = playlist;
        this.playlistId = playlist.id;
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_add_to_playlist_new_item, null);
        EditText nameInput = (EditText) view.findViewById(R.id.dialog_et);
        view.findViewById(R.id.iv).setVisibility(View.GONE);
        nameInput.setText(playlist.title);
        // A null title leaves the field empty and the cursor at 0. Otherwise the cursor goes after
        // the last character, so typing extends the old name.
        nameInput.setSelection(playlist.title == null ? 0 : playlist.title.length());
        setTitle(activity.getResources().getString(R.string.rename));
        setView(view);
        setPositiveButton(activity.getResources().getString(R.string.dialog_ok),
                new DialogClickHandler2(this, nameInput, playlist.title, 1));
        setNegativeButton(activity.getResources().getString(R.string.dialog_cancel), null);
    }
}
