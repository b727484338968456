/*
 * Serves as both a dialog dismiss listener and an animator listener; the constructor used fixes
 * the kind, and each callback acts only on the kinds it knows.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.services.WindowPlayerService;

/**
 * Dismiss of a dialog, or end of an animation: kind 3 the Google login dialog of MainPage closed
 * (the app counts as in the foreground again), kind 4 the floating player's anchor window was
 * closed by the system (it is shown again), kind 5 an in-app message finished its exit animation
 * (its completion runs).
 */
public final class DismissListener extends AnimatorListenerAdapter implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final Object callback;
    public final int kind;

    public DismissListener(MainPage page, int kind) {
        this.owner = page;
        this.callback = null;
        this.kind = kind;
    }

    public DismissListener(WindowPlayerService service, int kind) {
        this.owner = service;
        this.callback = null;
        this.kind = kind;
    }

    /**
     * This constructor always sets kind 5, which onDismiss ignores; only onAnimationEnd uses the
     * callback.
     */
    public DismissListener(Object owner, Object callback) {
        this.owner = owner;
        this.callback = callback;
        this.kind = 5;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Kind 5 and any other number fall through both branches, so dismissing does nothing for
        // them.
        if (kind == 3) {
            ((MainPage) owner).isActive2 = true;
        } else if (kind == 4) {
            ((WindowPlayerService) owner).showAnchorDialog(true);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs for every kind but acts only when a Runnable was given, so listeners built by the
        // first two constructors do nothing here.
        if (callback instanceof Runnable) {
            ((Runnable) callback).run();
        }
    }
}
