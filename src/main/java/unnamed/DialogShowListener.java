/*
 * When an AlertDialog is shown, keeps its positive button (id -1, BUTTON_POSITIVE) in
 * AppUtils.themeButton.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        AppUtils.themeButton = ((AlertDialog) dialogInterface).getButton(-1);
    }
}
