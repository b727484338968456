/*
 * Handles a dialog cancel by casting the stored target to the type that matches kind and acting on
 * it. A target whose type does not match kind fails with ClassCastException.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.facebook.internal.WebDialog;
import com.synelix.commonlib.iaa.html.FocusableWebView;

public final class CancelDispatcher implements DialogInterface.OnCancelListener {
    // 0: loading dialog, 1: focusable web view, otherwise a WebDialog
    public final int kind;
    public final KeyEvent.Callback target;

    public CancelDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                ((LoadingAdDialog) target).handler.removeCallbacksAndMessages(null);
                break;
            case 1:
                WebView iapWebView = (FocusableWebView) target;
                // Loading a blank page replaces whatever the view was showing.
                iapWebView.loadUrl("about:blank");
                break;
            default:
                WebDialog.a((WebDialog) target, dialogInterface);
                break;
           }
    }
}
