/*
 * Decides the bottom banner again after the full-screen native ad dialog closes; any other kind
 * does nothing on dismiss.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss of the full-screen native ad dialog (kind 0): the bottom banner is decided again, since
 * it stayed hidden behind the dialog.
 */
public final class AdDismissListener implements DialogInterface.OnDismissListener {

    public final BannerAdController controller;
    public final int kind;

    public AdDismissListener(BannerAdController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only kind 0 acts; other kinds leave the banner as it is.
        if (kind == 0) {
            controller.updateAdState();
        }
    }
}
