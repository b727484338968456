/*
 * Asks the user to log in before an action that needs an account. A Yes click passes this object,
 * and so its type, on to DialogClickHandler.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import lanmevia.mb32b.R;

/**
 * "Log in first" prompt before an action that needs an account; type tells which action asked
 * (3 create a playlist from Facebook, 8 share a local playlist, 9 follow a DJ) for the log
 * event. Yes starts the login flow (DialogClickHandler type 2).
 */
public final class MenuAction {
    public final Context context;
    public final int type;

    public MenuAction(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public final void show() {
        // Showing a dialog on a finishing Activity can fail with a bad window token, so the prompt
        // is skipped. A context that is not an Activity is not checked.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The No button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context).setTitle(R.string.dialog_ask_login_title)
                .setPositiveButton(R.string.dialog_yes, new DialogClickHandler(this, 2))
                .setNegativeButton(R.string.dialog_no, null).show();
    }
}
