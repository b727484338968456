/*
 * When the dialog is cancelled, loads about:blank into the page's dialog WebView, so the page it
 * showed is dropped.
 */
package lanmevia.mb32b;

import android.content.DialogInterface;

final class WebDialogCancelListener implements DialogInterface.OnCancelListener {
    final MainPage page;

    WebDialogCancelListener(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.page.dialogWebView.loadUrl("about:blank");
    }
}
