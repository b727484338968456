/*
 * Logs which button of the player error dialog was pressed: action 0 is "yes", 1 is "no", and any
 * other value is "cancel". Each branch builds a one-key JSON object and sends it as a
 * "ClickPlayerErrorDialogButton" event, with the service as the context.
 */
package unnamed;

import lanmevia.mb32.services.WindowPlayerService;
import lanmevia.mb32.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class PlayerErrorDialogClick implements Runnable {
    public final int action;
    public final WindowPlayerService service;

    public PlayerErrorDialogClick(WindowPlayerService windowPlayerService, int i) {
        this.action = i;
        this.service = windowPlayerService;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                int[] yesSizes = WindowPlayerService.playerSizes;
                this.service.getClass();
                JSONObject yesEvent = new JSONObject();
                // put declares the checked JSONException, but it does not fail for a non-null key
                // with a string value, so the catch only satisfies the compiler's requirement.
                try {
                    yesEvent.put("type", "yes");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The event payload is {"type":"yes"}.
                AppUtils.trackEvent(this.service, yesEvent, "ClickPlayerErrorDialogButton");
                return;
            case 1:
                int[] noSizes = WindowPlayerService.playerSizes;
                this.service.getClass();
                JSONObject noEvent = new JSONObject();
                try {
                    noEvent.put("type", "no");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtils.trackEvent(this.service, noEvent, "ClickPlayerErrorDialogButton");
                return;
            // Any action other than 0 or 1 is logged as cancel.
            default:
                int[] cancelSizes = WindowPlayerService.playerSizes;
                this.service.getClass();
                JSONObject cancelEvent = new JSONObject();
                try {
                    cancelEvent.put("type", "cancel");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AppUtils.trackEvent(this.service, cancelEvent, "ClickPlayerErrorDialogButton");
                return;
        }
    }
}
