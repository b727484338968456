// Stand-in for the Facebook SDK's InAppPurchaseAutoLogger (steps under the shrunk names a, b). There
// is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.iap;

public class InAppPurchaseAutoLogger {
    private InAppPurchaseAutoLogger() {
    }

    public static void a() {
    }

    public static void b() {
    }
}
