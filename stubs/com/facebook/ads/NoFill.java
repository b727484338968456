// Part of the Facebook Audience Network stand-in (not an SDK class name): reports "no fill" for a
// load on the main thread after the caller returns, as a network reply would.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    /**
     * Posts to the main looper, so onError runs after the load call has returned, and a null
     * listener hears nothing.
     */
    static void report(final Ad ad, final AdListener listener) {
        if (listener == null) {
            return;
        }
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
