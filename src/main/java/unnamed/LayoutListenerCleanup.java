/*
 * On every global layout pass, puts the result of com.onesignal.z.k() in a WeakReference and
 * checks it with RefUtils.isPresent. When that returns false, the listener removes itself from the
 * activity's decor view observer, drops its key from com.onesignal.a.f and e, then calls p on the
 * callback.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class LayoutListenerCleanup implements ViewTreeObserver.OnGlobalLayoutListener {
    public final com.onesignal.a lifecycle;
    public final com.onesignal.o callback;
    public final String key;

    public LayoutListenerCleanup(com.onesignal.a lifecycle, com.onesignal.o callback, String key) {
        this.lifecycle = lifecycle;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public final void onGlobalLayout() {
        WeakReference weakReference = new WeakReference(com.onesignal.z.k());
        // While the check returns true, nothing is done and the listener stays registered for
        // later layouts.
        if (!RefUtils.isPresent(weakReference)) {
            Activity activity = ((com.onesignal.a) this.lifecycle).b;
            if (activity != null) {
                // The activity may be null; the map cleanup and callback still run.
                activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
            com.onesignal.a.f.remove(this.key);
            com.onesignal.a.e.remove(this.key);
            ((com.onesignal.o) this.callback).p();
        }
    }
}
