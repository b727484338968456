/*
 * Applies one of two static helpers to the held WebView when run: kind 0 calls k.a, and any other
 * kind calls n.a.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewRunnable implements Runnable {
    public final int kind;

    public final WebView webView;

    public WebViewRunnable(WebView webView, int kind) {
        this.kind = kind;
        this.webView = webView;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        WebView webView = this.webView;
        switch (kind) {
            case 0:
                com.elvovia.ad.internal.view.k.a(webView);
                return;
            default:
                com.elvovia.ad.internal.view.n.a(webView);
                return;
        }
    }
}
