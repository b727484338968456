/*
 * WebViewClient for an update dialog's page. It hides the progress bar when a page finishes, and
 * closes the dialog when the optional kind's main page fails to load.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Shows the web page of an update dialog (MainPageReceiver): the spinner goes once the page is
 * loaded. kind says which dialog: 0 forced store visit, 1 forced update, 2 optional update. An
 * optional dialog whose page cannot load is closed; a forced one stays, since it must block.
 */
public final class UpdatePageClient extends WebViewClient {
    public final ProgressBar progressBar;
    public final AlertDialog dialog;
    public final int kind;

    public UpdatePageClient(ProgressBar progressBar, AlertDialog dialog, int kind) {
        this.progressBar = progressBar;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Each finished page hides the spinner, and this client never shows it again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only the page's own load counts: a failed image or script inside it leaves the dialog
        // open. Kinds 0 and 1 never close the dialog here.
        if (kind == 2 && request.isForMainFrame()) {
            dialog.dismiss();
        }
    }
}
