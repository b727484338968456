// Stand-in for the Amazon Appstore in-app purchasing service (not served). The listener the program
// registers never hears of a purchase or purchase update, so nothing is ever paid for.
package com.amazon.device.iap;

import android.content.Context;

public final class PurchasingService {
    private PurchasingService() {
    }

    public static void registerListener(Context context, PurchasingListener purchasingListener) {
    }
}
