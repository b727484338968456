/*
 * Keeps at most one web dialog in a static field. open closes any previous one before building a
 * JavaScript-enabled WebView for the static url, and close dismisses the dialog and forgets it.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

/**
 * The one web dialog of the settings page's announcements: open shows url in a dialog with the
 * given client (cancelable or not), close dismisses it.
 */
public final class WebViewHelper {
    /** Address the dialog shows. */
    public static String url = "about:blank";
    public static AlertDialog dialog;

    private WebViewHelper() {
    }

    public static void open(Context context, BaseWebViewClient client, boolean cancelable) {
        close();
        WebView webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(client);
        // The static url is read here, so it must be set before open is called.
        webView.loadUrl(url);
        dialog = new AlertDialog.Builder(context).setView(webView).setCancelable(cancelable).create();
        dialog.show();
    }

    public static void close() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when already hidden, so the field only holds a dialog opened since the last
        // close.
        dialog = null;
    }
}
