/*
 * Closes a web-page ad when its close view is tapped.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;

/** Close of a web-page ad (kind 0): the page is cleared and the dialog closed. */
public final class CloseClickListener implements View.OnClickListener {

    public final WebView webView;
    public final DialogLoader loader;
    public final int kind;

    public CloseClickListener(WebView webView, DialogLoader loader, int kind) {
        this.webView = webView;
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            // Blanking the page first stops its content before the dialog goes away. Any kind
            // other than 0 does nothing.
            webView.loadUrl("about:blank");
            loader.dismissDialog();
        }
    }
}
