/*
 * Click listener whose kind picks the action: kind 0 dismisses the dialog and then runs the target
 * as a Runnable, and any other kind passes the target dialog, the dialog interface and the button
 * to the static h.
 */
package unnamed;

import android.content.DialogInterface;

import com.facebook.login.DeviceAuthDialog;

public final class DialogClickHandler3 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickHandler3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.kind != 0) {
            DeviceAuthDialog.h((DeviceAuthDialog) this.target, dialogInterface, i);
            return;
        }
        dialogInterface.dismiss();
        Runnable runnable = (Runnable) this.target;
        runnable.run();
    }
}
