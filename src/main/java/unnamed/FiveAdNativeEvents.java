/*
 * Holds six empty static handlers, one per native ad event. Each takes the listener and the ad and
 * ignores both, so a call has no effect however often or in whatever order it is made.
 */
package unnamed;

import com.elvovia.ad.FiveAdNative;
import com.elvovia.ad.FiveAdNativeEventListener;

public abstract class FiveAdNativeEvents {

    public static void onAdLoaded(
        FiveAdNativeEventListener fiveAdNativeEventListener, FiveAdNative fiveAdNative) {}

    public static void onAdFailed(
        FiveAdNativeEventListener fiveAdNativeEventListener, FiveAdNative fiveAdNative) {}

    public static void onAdClicked(
        FiveAdNativeEventListener fiveAdNativeEventListener, FiveAdNative fiveAdNative) {}

    public static void onAdImpression(
        FiveAdNativeEventListener fiveAdNativeEventListener, FiveAdNative fiveAdNative) {}

    public static void onAdClosed(
        FiveAdNativeEventListener fiveAdNativeEventListener, FiveAdNative fiveAdNative) {}

    public static void onAdExpanded(
        FiveAdNativeEventListener fiveAdNativeEventListener, FiveAdNative fiveAdNative) {}
}
