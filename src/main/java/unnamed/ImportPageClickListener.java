/*
 * Handles clicks in the YouTube import dialog. Type 0 closes the dialog, records an advanced
 * import and opens the Google login on MainPage. Every other type moves the dialog's currentPage
 * forward or back and redraws it with showPage.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import lanmevia.mb32.MainPage;
import lanmevia.mb32b.R;

public final class ImportPageClickListener implements View.OnClickListener {
    public final YoutubeImportDialog controller;
    public final int type;

    public ImportPageClickListener(YoutubeImportDialog controller, int type) {
        this.type = type;
        this.controller = controller;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        YoutubeImportDialog youtubeImportDialog = this.controller;
        switch (i) {
            case 0:
                Dialog dialog = youtubeImportDialog.dialog;
                if (dialog != null && dialog.isShowing()) {
                    youtubeImportDialog.dialog.dismiss();
                }
                AppUtils.trackYouTubeImport(youtubeImportDialog.context, true, "AdvancedImport");
                ((MainPage) youtubeImportDialog.context).showGoogleLoginDialog();
                return;
            default:
                // page navigation: the next button moves forward, any other view moves back
                if (view.getId() != R.id.import_page_next_btn) {
                    int i2 = youtubeImportDialog.currentPage;
                    // Going back stops at page 0, so a back click on the first page does nothing.
                    if (i2 > 0) {
                        int i3 = i2 - 1;
                        youtubeImportDialog.currentPage = i3;
                        youtubeImportDialog.showPage(i3);
                        return;
                    }
                    return;
                }
                int i4 = youtubeImportDialog.currentPage;
                // Moving forward is allowed while currentPage is below pageCount, so with
                // pageCount 3 the pages advance 0, 1, 2, 3 and stop there.
                if (i4 < youtubeImportDialog.pageCount) {
                    int i5 = i4 + 1;
                    youtubeImportDialog.currentPage = i5;
                    youtubeImportDialog.showPage(i5);
                    return;
                }
                return;
        }
    }
}
