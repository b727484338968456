/*
 * Loads a Facebook Audience Network native ad for MoPub, but only when user consent allows it.
 * loadNativeAd fails at once when consent is required but is not personalized. Otherwise it
 * initializes Audience Network once per process, picks a placement id from the server extras and
 * caches those extras in the adapter configuration. It then builds the Facebook ad and its
 * wrapper. When the ad loads, the wrapper copies every server extra into the ad's extras, and it
 * logs clicks through MainPage when the creating context is one.
 */
package com.mopub.nativeads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.MixerBoxUtils;

import unnamed.ConsentInfo;

public class NewFacebookNative extends CustomEventNative {

    private static final String TAG = "NewFacebookNative";

    private static String placementIdBundleKey = "placement_id_bundle";

    /**
     * This flag is static and shared by all instances. getAndSet lets only the first call, even
     * among concurrent ones, run initialize.
     */
    private static AtomicBoolean audienceNetworkInitialized = new AtomicBoolean(false);

    private FacebookAdapterConfiguration adapterConfiguration = new FacebookAdapterConfiguration();

    @Override
    protected final void loadNativeAd(final Context context,
                     final CustomEventNativeListener customEventNativeListener,
                     final Map<String, Object> localExtras,
                     final Map<String, String> serverExtras) {
        if (MixerBoxUtils.isConsentRequired(context) && MixerBoxUtils.getConsentStatus(context) != ConsentInfo.Status.PERSONALIZED) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // If we've already initialized Audience Network, don't initialize it again.
        if (!audienceNetworkInitialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(context);
        }

        // Example: "lanmevia.mb32b" gives "mb32b", so the key becomes "placement_id_mb32b".
        String[] arr = "lanmevia.mb32b".split("\\.");
        placementIdBundleKey = "placement_id_" + (arr.length > 0 ? arr[arr.length - 1] : "");

        // The app-specific key takes priority over "placement_id". With both set, the app-specific
        // one is used. With only "placement_id" set, that one is used. With neither set, the load
        // fails as NETWORK_NO_FILL and is logged.
        Boolean b = serverExtras.get(placementIdBundleKey) != null && serverExtras.get(placementIdBundleKey).length() > 0;
        String placementId = b ? serverExtras.get(placementIdBundleKey) : (serverExtras.get("placement_id") != null && serverExtras.get("placement_id").length() > 0 ? serverExtras.get("placement_id") : "");
        if (b || (serverExtras.get("placement_id") != null && serverExtras.get("placement_id").length() > 0)) {
            // Initialization parameters are cached only when a placement id was found.
            adapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        }
        else {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG,
                    NativeErrorCode.NETWORK_NO_FILL.getIntCode(),
                    NativeErrorCode.NETWORK_NO_FILL);
            return;
        }

        MixerBoxUtils.isDebugMode();
        "placement ".concat(String.valueOf(placementId));
        String markup = serverExtras.get("adm");
        // The Facebook ad is built with the chosen placement id. The "adm" markup, which is null
        // when absent, goes to the wrapper together with the full server extras.
        final com.facebook.ads.NativeAd fbNativeAd = new com.facebook.ads.NativeAd(context, placementId);
        final NewFacebookVideoEnabledNativeAd facebookVideoEnabledNativeAd = new NewFacebookVideoEnabledNativeAd(context, fbNativeAd, customEventNativeListener, markup, serverExtras);
        facebookVideoEnabledNativeAd.d();
    }

    public static class NewFacebookVideoEnabledNativeAd extends FacebookNative.FacebookVideoEnabledNativeAd implements NativeAdListener {

        /**
         * This is null when the ad was created from a context other than MainPage, and clicks then
         * go unlogged.
         */
        private final MainPage mainPage;

        private final Map<String, String> extras;

        NewFacebookVideoEnabledNativeAd(
                final Context context,
                final com.facebook.ads.NativeAd fbNativeAd,
                final CustomEventNativeListener customEventNativeListener,
                final String markup,
                final Map<String, String> extras) {
            super(context, fbNativeAd, customEventNativeListener, markup);
            mainPage = (context instanceof MainPage) ? (MainPage) context : null;
            this.extras = extras;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Server extras become ad extras before the superclass load handling runs, so they are
            // already present when that handling continues.
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                addExtra(entry.getKey(), entry.getValue());
            }
            super.onAdLoaded(ad);
        }

        @Override
        public void onAdClicked(Ad ad) {
            // The superclass click handling runs first. A failure while logging is printed and
            // swallowed, so the callback still returns normally.
            super.onAdClicked(ad);
            try {
                if (mainPage != null) {
                    mainPage.logAdClick("native", ad.getPlacementId(), "Facebook");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public com.facebook.ads.NativeAd getFacebookNativeAd() {
            return super.getFacebookNativeAd();
        }
    }
}
