package unnamed;

import android.view.KeyEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Adapts the platform unhandled-key callback to the compat listener, passing on the view and the
 * key event.
 */
public final class UnhandledKeyForwarder implements View.OnUnhandledKeyEventListener {
    public final ViewCompat.OnUnhandledKeyEventListenerCompat compatListener;

    public UnhandledKeyForwarder(ViewCompat.OnUnhandledKeyEventListenerCompat compatListener) {
        this.compatListener = compatListener;
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent keyEvent) {
        // The compat result is returned unchanged and tells the platform whether the event was
        // consumed.
        return this.compatListener.onUnhandledKeyEvent(view, keyEvent);
    }
}
