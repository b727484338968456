/*
 * Stops the countdown of an image ad when its dialog is dismissed.
 */
package unnamed;

import android.content.DialogInterface;

/** Dismiss of an image ad (kind 1): its cancel countdown stops. */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final ImageAdDialog loader;
    public final int kind;

    public DialogDismissListener(ImageAdDialog loader, int kind) {
        this.loader = loader;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Other kinds do nothing; clearing the field after cancel makes a second dismiss skip the
        // timer that is already stopped.
        if (kind == 1 && loader.timer != null) {
            loader.timer.cancel();
            loader.timer = null;
        }
    }
}
