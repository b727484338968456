/*
 * Loads a Facebook Audience Network native banner ad for MoPub mediation. The SDK is initialized
 * once per process, then a placement id is taken from an app-specific server extra key, or else
 * from "placement_id"; without either the load fails as no fill. A FacebookNativeBannerAd wraps
 * the SDK ad, registers itself as that ad's listener, and loads from the "adm" bid payload when
 * present or by a plain request otherwise. Its callbacks turn SDK results into MoPub load,
 * failure, click and impression events, and its getters pass through the SDK ad's text fields.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.Preconditions;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import lanmevia.mb32.utils.MixerBoxUtils;

public class FacebookNativeBanner extends CustomEventNative {

    /**
     * Static and rewritten on every load, so all instances share the last key computed.
     */
    private static String placementIdKey = "placement_id_bundle";
    private static final String TAG = FacebookNative.class.getSimpleName();

    /**
     * Shared by all instances; getAndSet lets only the first load in the process call the SDK
     * initializer, even when two loads race.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private FacebookAdapterConfiguration adapterConfiguration = new FacebookAdapterConfiguration();

    @Override
    protected final void loadNativeAd(
            final Context context,
            final CustomEventNativeListener customEventNativeListener,
            final Map<String, Object> localExtras,
            final Map<String, String> serverExtras) {
        if (!initialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(context);
        }
        // The placement key ends with the last part of the application id
        String[] applicationIdParts = "lanmevia.mb32b".split("\\.");
        // For example, "lanmevia.mb32b" splits into [lanmevia, mb32b], giving the key
        // "placement_id_mb32b".
        placementIdKey = "placement_id_".concat(String.valueOf(applicationIdParts.length > 0 ? applicationIdParts[applicationIdParts.length - 1] : ""));
        // The app-specific key wins over the generic "placement_id"; an empty value counts as
        // absent, so an empty app-specific key still falls back to the generic one.
        String placementId = "";
        if (serverExtras.get(placementIdKey) != null && serverExtras.get(placementIdKey).length() > 0)
            placementId = serverExtras.get(placementIdKey);
        else if (serverExtras.get("placement_id") != null && serverExtras.get("placement_id").length() > 0)
            placementId = serverExtras.get("placement_id");
        else {
            // A missing placement is reported as no fill, not as a configuration error.
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.NETWORK_NO_FILL.getIntCode(), NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        adapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        "placement ".concat(String.valueOf(placementId));
        MixerBoxUtils.logDebug();
        String payload = serverExtras.get("adm");
        // The whole server extras map becomes the ad's localExtras and is copied into its extras
        // just below, so a renderer can read any server setting by key.
        FacebookNativeBannerAd facebookNativeBannerAd = new FacebookNativeBannerAd(context,
                new NativeBannerAd(context, placementId),
                customEventNativeListener,
                payload,
                serverExtras);

        for (Map.Entry<String, String> entry : facebookNativeBannerAd.localExtras.entrySet()) {
            facebookNativeBannerAd.addExtra(entry.getKey(), entry.getValue());
        }

        // The listener is set before loading, so the load's callbacks reach the wrapper.
        facebookNativeBannerAd.nativeBannerAd.setAdListener(facebookNativeBannerAd);
        // A non-empty "adm" payload loads from that bid; otherwise a standard request is made.
        if (!TextUtils.isEmpty(facebookNativeBannerAd.bidPayload)) {
            facebookNativeBannerAd.nativeBannerAd.loadAdFromBid(facebookNativeBannerAd.bidPayload);
            MoPubLog.log(facebookNativeBannerAd.bidPayload, MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG);
        } else {
            facebookNativeBannerAd.nativeBannerAd.loadAd();
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG);
        }
    }

    /**
     * Adapts the SDK's NativeBannerAd to MoPub's BaseNativeAd and is also the SDK listener, so
     * each load has its own wrapper receiving its own callbacks.
     */
    public static class FacebookNativeBannerAd
            extends BaseNativeAd
            implements NativeAdListener {

        final NativeBannerAd nativeBannerAd;

        private final Context context;

        private final CustomEventNativeListener listener;

        private final Map<String, Object> extras;

        final String bidPayload;

        final Map<String, String> localExtras;

        FacebookNativeBannerAd(final Context context,
                               final NativeBannerAd nativeBannerAd,
                               final CustomEventNativeListener listener,
                               final String payload,
                               final Map<String, String> localExtras) {
            // Keeps the application context, so the wrapper does not hold on to an activity.
            this.context = context.getApplicationContext();
            this.nativeBannerAd = nativeBannerAd;
            this.listener = listener;
            // Starts empty; it receives the server extras at load time and "socialContextForAd"
            // once the ad loads.
            extras = new HashMap<>();
            bidPayload = payload;
            this.localExtras = localExtras;
        }

        @Override
        public void prepare(final View view) {
        }

        @Override
        public void clear(final View view) {
            // Detaches the SDK ad from any view it was registered with; destroy, below, releases
            // the SDK ad itself.
            nativeBannerAd.unregisterView();
        }

        @Override
        public void destroy() {
            nativeBannerAd.destroy();
        }

        public final String getAdvertiserName() {
            return nativeBannerAd.getAdvertiserName();
        }

        public final String getTitle() {
            return nativeBannerAd.getAdHeadline();
        }

        public final String getText() {
            return nativeBannerAd.getAdBodyText();
        }

        public final String getCallToAction() {
            return nativeBannerAd.getAdCallToAction();
        }

        public final String getPrivacyInformationIconClickThroughUrl() {
            return nativeBannerAd.getAdChoicesLinkUrl();
        }

        public final Object getExtra(final String key) {
            // A null key is logged by checkNotNull and returns null instead of throwing.
            if (!Preconditions.NoThrow.checkNotNull(key,
                    "getExtra key is not allowed to be null")) {
                return null;
            }
            return extras.get(key);
        }

        public final Map<String, Object> getExtras() {
            // Returns a copy, so callers cannot change the stored extras.
            return new HashMap<>(extras);
        }

        final void addExtra(final String key, final Object value) {
            // Null keys are dropped with a log message, while null values are stored.
            if (Preconditions.NoThrow.checkNotNull(key, "addExtra key is not allowed to be null")) {
                extras.put(key, value);
            }
        }

        @Override
        public void onMediaDownloaded(Ad ad) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // A callback for another ad object, or for an ad that is not actually loaded, is
            // treated as no fill.
            if (!nativeBannerAd.equals(ad) || !nativeBannerAd.isAdLoaded()) {
                listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.NETWORK_NO_FILL.getIntCode(), NativeErrorCode.NETWORK_NO_FILL);
                return;
            }

            // The social context is read only after a successful load, so it is added here rather
            // than at construction.
            addExtra("socialContextForAd", nativeBannerAd.getAdSocialContext());
            listener.onNativeAdLoaded(this);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Only the SDK's no-fill and internal-error codes map to specific MoPub codes; every
            // other error, and a null error, becomes UNSPECIFIED.
            if (error != null) {
                if (error.getErrorCode() == AdError.NO_FILL.getErrorCode()) {
                    listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                    MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.NETWORK_NO_FILL.getIntCode(), NativeErrorCode.NETWORK_NO_FILL);
                    return;
                } else if (error.getErrorCode() == AdError.INTERNAL_ERROR.getErrorCode()) {
                    listener.onNativeAdFailed(NativeErrorCode.NETWORK_INVALID_STATE);
                    MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.NETWORK_INVALID_STATE.getIntCode(), NativeErrorCode.NETWORK_INVALID_STATE);
                    return;
                }
            }
            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.UNSPECIFIED.getIntCode(), NativeErrorCode.UNSPECIFIED);
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyAdClicked();
            MoPubLog.log(MoPubLog.AdapterLogEvent.CLICKED, TAG);
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            // The impression is reported when the SDK logs one, not when the ad loads.
            notifyAdImpressed();
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_SUCCESS, TAG);
        }

        public NativeBannerAd getFacebookNativeBannerAd() {
            return nativeBannerAd;
        }
    }
}
