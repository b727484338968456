/*
 * A click listener whose kind picks the action on its BannerAdController. Kinds 0 and 1 close the
 * loading dialog and send a CloseNativeFull event. The two kinds differ only in the "by" value,
 * clickClose or clickBlankSpace. Kind 2, and any other value, closes the native dialog and sends
 * no event.
 */
package unnamed;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import lanmevia.mb32.utils.AppUtils;

public final class DialogClickListener3 implements View.OnClickListener {

    public final int kind;
    public final BannerAdController controller;

    public DialogClickListener3(BannerAdController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View view) {
        JSONObject localJSONObject;
        BannerAdController adController;
        switch (this.kind) {
            case 0:
                adController = this.controller;
                adController.loadingDialog.dismiss();
                localJSONObject = new JSONObject();
                try {
                    // If putting the "by" value fails, the error is printed and the event is still
                    // tracked, but without that field.
                    localJSONObject.put("by", "clickClose");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtils.trackEvent(adController.activity, localJSONObject, "CloseNativeFull");
                break;
            case 1:
                adController = this.controller;
                adController.loadingDialog.dismiss();
                localJSONObject = new JSONObject();
                try {
                    localJSONObject.put("by", "clickBlankSpace");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtils.trackEvent(adController.activity, localJSONObject, "CloseNativeFull");
                break;
            case 2:
            // Any kind other than 0 or 1 ends up here, so an unexpected value still dismisses
            // nativeDialog.
            default:
                controller.nativeDialog.dismiss();
                break;
        }

    }
}
