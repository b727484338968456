/*
 * Dialog button listener whose mode picks the action. Modes 0 and 1 blank a WebView target and
 * then run the payload as a Runnable. Any other mode opens the market page for the payload app id,
 * using the target as an Activity. The target and payload types must match the casts of the chosen
 * mode.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.webkit.WebView;

import lanmevia.mb32.services.WindowPlayerService;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final KeyEvent.Callback target;
    public final Object payload;

    public DialogClickListener2(KeyEvent.Callback target, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Object payload = this.payload;
        KeyEvent.Callback target = this.target;
        // The button index which is never read, so every button of the dialog behaves the same.
        switch (this.mode) {
            case 0: {
                int[] flags = WindowPlayerService.playerSizes;
                ((WebView) target).loadUrl("about:blank");
                ((Runnable) payload).run();
                return;
            }
            case 1: {
                int[] flags = WindowPlayerService.playerSizes;
                ((WebView) target).loadUrl("about:blank");
                ((Runnable) payload).run();
                return;
            }
            default: {
                Activity activity = (Activity) target;
                String appId = (String) payload;
                AppUtils.openMarket(activity, appId);
            }
        }

    }
}
