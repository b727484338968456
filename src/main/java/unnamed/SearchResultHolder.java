/*
 * One click listener per dialog button, with kind choosing the action; each click reads the
 * dialog's fields at that moment, so the typed text and the selection are current.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import lanmevia.mb32b.R;

/**
 * Buttons of the replace-with-similar-song dialog (parent): 0 searches for the typed name, 1
 * confirms the picked song (ClickHandler2 mode 5 replaces it), 2 closes the dialog.
 */
public final class SearchResultHolder implements View.OnClickListener {
    public final SimilarSongDialog parent;
    public final int kind;

    public SearchResultHolder(SimilarSongDialog parent, int kind) {
        this.parent = parent;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SimilarSongDialog parent = this.parent;
        switch (kind) {
            case 0:
                parent.searchSongs(parent.searchField.getText().toString());
                break;
            case 1: {
                // A negative selectedIndex means nothing is picked, and a null cache entry counts
                // the same, so the click does nothing.
                Object picked = parent.selectedIndex < 0 ? null : parent.cache.get(parent.selectedIndex);
                if (picked == null) {
                    return;
                }
                // The replacement waits for OK in this confirmation; cancel only closes it.
                new AlertDialog.Builder(parent.context)
                        .setMessage(R.string.playlists_replace_confirm)
                        .setPositiveButton(R.string.dialog_ok, new ClickHandler2(5, this, picked))
                        .setNegativeButton(R.string.dialog_cancel, null)
                        .show();
                break;
            }
            // Any kind other than 0 and 1 closes the dialog.
            default:
                parent.dialog.dismiss();
        }
    }
}
