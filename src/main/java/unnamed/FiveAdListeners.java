/*
 * Static helpers for ad removal notifications. The two create methods wrap a listener and its ad
 * in an event task tagged 0 for native ads and 1 for custom layouts. The notify methods call the
 * listener's onRemove directly with the given ad.
 */
package unnamed;

import com.elvovia.ad.FiveAdCustomLayout;
import com.elvovia.ad.FiveAdCustomLayoutEventListener;
import com.elvovia.ad.FiveAdNative;
import com.elvovia.ad.FiveAdNativeEventListener;

public abstract class FiveAdListeners {
    public static com.elvovia.ad.internal.p createNativeRemoveEvent(final FiveAdNativeEventListener listener, final FiveAdNative ad) {
        return new AdEventTask(0, listener, ad);
    }

    public static com.elvovia.ad.internal.p createCustomLayoutRemoveEvent(final FiveAdCustomLayoutEventListener listener, final FiveAdCustomLayout customLayout) {
        return new AdEventTask(1, listener, customLayout);
    }

    public static void notifyNativeRemoved(FiveAdNativeEventListener listener, FiveAdNative ad) {
        listener.onRemove(ad);
    }

    public static void notifyCustomLayoutRemoved(FiveAdCustomLayoutEventListener listener, FiveAdCustomLayout customLayout) {
        listener.onRemove(customLayout);
    }
}
