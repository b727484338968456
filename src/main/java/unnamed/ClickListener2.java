/*
 * Handles the positive button of two MainPage dialogs, closing the dialog before acting on kind.
 */
package unnamed;

import android.content.DialogInterface;

import lanmevia.mb32.MainPage;

/**
 * Positive buttons of MainPage dialogs: kind 0 "yes" to the login question opens the login page,
 * kind 1 "OK" of the web dialog leaves a blank page behind, as cancelling it does.
 */
public final class ClickListener2 implements DialogInterface.OnClickListener {
    public final MainPage page;
    public final int kind;

    public ClickListener2(MainPage page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            page.openSettingsPage();
        } else if (page.webView != null) {
            page.webView.loadUrl("about:blank");
        }
    }
}
