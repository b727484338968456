// Stand-in for the in-house ad SDK's AdLoader (com.elvovia.ad), with the shrunk names the app's
// code calls. Ads are not part of this build: a load is accepted and never delivers an ad, so the
// callbacks are left unanswered, as when no ad fills.
package com.elvovia.ad;

import com.elvovia.ad.internal.context.h;

public final class AdLoader {
    /** Told when an ad request has been resolved to an ad context. */
    public interface a {
        void a(h context);
    }

    public interface LoadInterstitialAdCallback {
    }

    public interface LoadRewardAdCallback {
    }

    public interface LoadNativeAdCallback {
    }

    public interface LoadBannerAdCallback {
    }

    /** Interstitial load finished with context: no ad is built, so nothing is delivered. */
    public static void f(AdLoader loader, LoadInterstitialAdCallback callback, h context) {
    }

    /** Reward ad load finished with context: nothing is delivered. */
    public static void b(AdLoader loader, LoadRewardAdCallback callback, h context) {
    }

    /** Native ad load finished with context: nothing is delivered. */
    public static void h(AdLoader loader, LoadNativeAdCallback callback, h context) {
    }

    /** Banner load finished with context: nothing is delivered. */
    public static void j(AdLoader loader, LoadBannerAdCallback callback, h context) {
    }
}
