/*
 * Handles a dialog button according to the action code given at construction. Code 0 requests the
 * media permission when it is missing. Any other code marks an import as started, then either
 * shows the login dialog or fetches channel details for the last account on the main page.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import lanmevia.mb32.MainPage;

public final class DialogClickListener6 implements android.content.DialogInterface.OnClickListener {
    public final int actionType;
    public final android.content.Context context;

    public DialogClickListener6(android.content.Context context, int actionType) {
        this.actionType = actionType;
        this.context = context;
    }

    @Override
    public final void onClick(android.content.DialogInterface dialog, int which) {
        switch (this.actionType) {
            case 0:
                android.content.Context context = this.context;
                // Permissions can only be requested from an Activity, so any other context does
                // nothing here; the request code is 1.
                if (context instanceof android.app.Activity) {
                    Activity activity = (Activity) context;
                    if (!unnamed.PermissionHelper.hasPermission(activity, unnamed.PermissionHelper.mediaPermission)) {
                        androidx.core.app.ActivityCompat.requestPermissions(activity, unnamed.PermissionHelper.mediaPermissions, 1);
                    }
                }
                return;
            default:
                unnamed.AppUtils.importFlag = true;
                // Any action code other than 0 needs the context to be a MainPage; any other
                // context makes this cast throw ClassCastException.
                lanmevia.mb32.MainPage mainPage = (lanmevia.mb32.MainPage) this.context;
                String lastAccount = mainPage.lastAccount;
                // With no remembered account, null or empty, sign-in comes first. Otherwise the
                // fetch receives a new empty list to fill.
                if (lastAccount == null || lastAccount.equals("")) {
                    mainPage.showGoogleLoginDialog();
                } else {
                    java.util.ArrayList channels = new java.util.ArrayList();
                    unnamed.AppUtils.fetchChannelDetails(mainPage, mainPage.lastAccount, channels);
                }
                return;
        }
    }
}
