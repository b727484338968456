package unnamed;

import android.view.View;

/**
 * Buttons of the "add to playlist" dialog: kind 0 empties the new playlist's name, kind 1 is the
 * previous/next page arrow (told apart by the view), 50 playlists a page.
 */
public final class PageNavListener implements View.OnClickListener {
    public final AddToPlaylistDialog dialog;
    public final int kind;

    public PageNavListener(AddToPlaylistDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            dialog.nameInput.setText("");
            return;
        }
        if (view == dialog.prevButton && dialog.pageIndex > 0) {
            dialog.pageIndex--;
            dialog.showPage(dialog.pageIndex);
        } else if (view == dialog.nextButton && dialog.pageIndex < dialog.pageCount) {
            dialog.pageIndex++;
            dialog.showPage(dialog.pageIndex);
        }
    }
}
