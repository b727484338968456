/*
 * When a dialog button is clicked, whichever it is, clears the page's dialog WebView by loading
 * about:blank.
 */
package lanmevia.mb32b;

import android.content.DialogInterface;

final class WebDialogClearClickListener implements DialogInterface.OnClickListener {
    final MainPage page;

    WebDialogClearClickListener(MainPage page) {
        super();
        this.page = page;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.page.dialogWebView.loadUrl("about:blank");
    }
}
