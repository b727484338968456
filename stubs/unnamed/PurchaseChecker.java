// Stand-in for an outside SDK's check of Google Play in-app purchases (billing API v3 through
// reflection on the bound billing service), with the members the app's code uses. Billing is not
// part of this build: no billing service is bound (service null), so nothing reads as bought.
package unnamed;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class PurchaseChecker {
    /** The billing service's interface, when the device has one on the class path; else null. */
    public static final Class<?> serviceClass = findServiceClass();

    public final Context context;
    public Object service;
    public Method purchasesMethod;
    public volatile boolean running;
    public boolean hasPurchases;
    public final Set<String> knownTokens = new HashSet<>();

    public PurchaseChecker(Context context) {
        this.context = context;
    }

    private static Class<?> findServiceClass() {
        try {
            return Class.forName("com.android.vending.billing.IInAppBillingService");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /** Remembers the new purchase tokens and records that the user has purchases. */
    public static void savePurchases(PurchaseChecker checker, ArrayList items, ArrayList tokens) {
        checker.knownTokens.addAll(tokens);
        checker.hasPurchases = true;
        checker.context.getSharedPreferences("GTPlayerPurchases", Context.MODE_PRIVATE).edit().putBoolean("ExistingPurchases", true).apply();
    }
}
