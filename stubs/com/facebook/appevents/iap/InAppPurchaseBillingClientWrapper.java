// Stand-in for the Facebook SDK's InAppPurchaseBillingClientWrapper (the query step under the shrunk
// name a). There is no billing client here, so the follow-up runnable is not run.
package com.facebook.appevents.iap;

public class InAppPurchaseBillingClientWrapper {
    private InAppPurchaseBillingClientWrapper() {
    }

    public static void a(InAppPurchaseBillingClientWrapper wrapper, Runnable then) {
    }
}
