/*
 * Keeps the dialog's pageIndex between 0 and pageCount. The previous arrow steps back only while
 * the index is above 0. Any other view id counts as next and steps forward only while the index is
 * below pageCount. Each accepted step redraws through showPage. Kind 0 ignores the view and only
 * clears nameInput.
 */
package unnamed;

import android.view.View;

import lanmevia.mb32b.R;

/**
 * Clicks in the add-to-playlist dialog: kind 0 the clear button empties the new playlist's name,
 * kind 1 the pager arrows show the previous or next page of playlists.
 */
public final class PageNavListener implements View.OnClickListener {
    public final AddToPlaylistDialog dialog;
    public final int kind;

    public PageNavListener(AddToPlaylistDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AddToPlaylistDialog dialog = this.dialog;
        if (kind == 0) {
            dialog.nameInput.setText("");
            return;
        }
        if (view.getId() == R.id.add_song_page_prev_btn) {
            if (dialog.pageIndex > 0) {
                dialog.pageIndex--;
                dialog.showPage(dialog.pageIndex);
            }
        } else if (dialog.pageIndex < dialog.pageCount) {
            dialog.pageIndex++;
            dialog.showPage(dialog.pageIndex);
        }
    }
}
