/*
 * Takes every back-key event on the full-screen native ad dialog; only the key release closes the
 * dialog and tracks the close.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import org.json.JSONException;
import org.json.JSONObject;

import lanmevia.mb32.utils.AppUtils;

/**
 * Back key on the full-screen native ad dialog: closes it and tracks CloseNativeFull like the
 * close clicks of DialogClickListener3, with "by" = "clickBack".
 */
public final class AdKeyListener implements DialogInterface.OnKeyListener {

    public final BannerAdController controller;

    public AdKeyListener(BannerAdController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back key-down also returns true, so the dialog never handles back itself. Any other key
        // returns false and passes on.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_BACK;
        }
        dialog.dismiss();
        JSONObject props = new JSONObject();
        // A failed put only prints the trace; the event is still tracked, just without "by".
        try {
            props.put("by", "clickBack");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppUtils.trackEvent(controller.activity, props, "CloseNativeFull");
        return true;
    }
}
