// Stand-in for the OneSignal SDK's Amazon purchase tracker, shrunk to com.onesignal.e0: a gives the
// context and b the purchasing listener it registers with Amazon's PurchasingService.
package com.onesignal;

import android.content.Context;

import com.amazon.device.iap.PurchasingListener;

public class e0 {
    private final Context context;
    private final PurchasingListener listener;

    e0(Context context, PurchasingListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static Context a(e0 tracker) {
        return tracker.context;
    }

    public static PurchasingListener b(e0 tracker) {
        return tracker.listener;
    }
}
