/*
 * When run, registers a purchase listener with PurchasingService, taking both arguments from the
 * stored tracker through its static accessors.
 */
package unnamed;

import com.amazon.device.iap.PurchasingService;

public final class PurchasingListenerRegistrar implements Runnable {
    public final com.onesignal.e0 purchaseTracker;

    public PurchasingListenerRegistrar(com.onesignal.e0 purchaseTracker) {
        this.purchaseTracker = purchaseTracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PurchasingService.registerListener(com.onesignal.e0.a(this.purchaseTracker), com.onesignal.e0.b(this.purchaseTracker));
    }
}
