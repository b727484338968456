// Stand-in for the Amazon Appstore in-app purchasing service (not served). It only keeps the
// listener the program registers; no purchase or purchase update is ever reported, so nothing is
// ever paid for.
package com.amazon.device.iap;

import android.content.Context;

public final class PurchasingService {
    private static PurchasingListener listener;

    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
        listener = purchasingListener;
    }
}
