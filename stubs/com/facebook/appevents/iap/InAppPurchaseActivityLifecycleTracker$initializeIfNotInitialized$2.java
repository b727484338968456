// Stand-in for a lambda class of the Facebook SDK's InAppPurchaseActivityLifecycleTracker (steps under
// the shrunk names a, b). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.iap;

public class InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2 {
    private InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2() {
    }

    public static void a() {
    }

    public static void b() {
    }
}
