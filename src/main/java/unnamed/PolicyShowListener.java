/*
 * Runs at show time because an AlertDialog's buttons exist only once it is shown. The button is
 * kept in a static field shared with PolicyCheckedListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Once the YouTube policy dialog shows, its "I agree" button is kept in AppUtils.themeButton so
 * the agreement check box can enable and disable it (PolicyCheckedListener).
 */
public final class PolicyShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialog) {
        AppUtils.themeButton = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
    }
}
