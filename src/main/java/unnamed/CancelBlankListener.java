/*
 * On dialog cancel, it blanks the given WebView and then runs the supplied callback.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.WebView;

import lanmevia.mb32.services.WindowPlayerService;

public final class CancelBlankListener implements DialogInterface.OnCancelListener {

    public final WebView webView;
    public final Runnable callback;

    public CancelBlankListener(WebView webView, PlayerErrorDialogClick callback) {
        this.webView = webView;
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        int[] sizes = WindowPlayerService.playerSizes;
        // Loading about:blank replaces whatever page was showing before the callback runs.
        webView.loadUrl("about:blank");
        this.callback.run();
    }
}
