/*
 * Loads a Facebook Audience Network banner view of the 250-high rectangle size and hands it to
 * MoPub as a native ad. The SDK is initialized once per process, and the "placement_id" server
 * extra chooses the placement. A FacebookMediumAsNativeAd wraps the AdView, listens to it and
 * loads from the "adm" bid payload when present. On load it turns the "x", "m" and "s" server
 * extras into close-button extras and reports success, while SDK errors, clicks and impressions
 * are forwarded to the MoPub listener.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.FacebookAdapterConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class MbFacebookMediumAsNative extends CustomEventNative {

    /**
     * A separate flag from the native banner adapter's, so each class calls the SDK initializer at
     * most once per process.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);
    private static final String TAG = MbFacebookMediumAsNative.class.getSimpleName();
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
        String placementId = serverExtras.get("placement_id");
        // A null or empty placement fails as no fill; it is logged before the listener is told.
        if (placementId == null || placementId.isEmpty()) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.NETWORK_NO_FILL.getIntCode(), NativeErrorCode.NETWORK_NO_FILL);
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
            return;
        }
        adapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        String payload = serverExtras.get("adm");
        AdView adView = new AdView(context, placementId, AdSize.RECTANGLE_HEIGHT_250);
        FacebookMediumAsNativeAd nativeAd = new FacebookMediumAsNativeAd(context,
                adView,
                customEventNativeListener,
                payload,
                serverExtras);
        nativeAd.adView.setAdListener(nativeAd);
        // A non-empty "adm" payload loads from that bid; otherwise a standard request is made.
        if (nativeAd.bidPayload != null && !nativeAd.bidPayload.isEmpty()) {
            nativeAd.adView.loadAdFromBid(nativeAd.bidPayload);
            MoPubLog.log(nativeAd.bidPayload, MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG);
        } else {
            nativeAd.adView.loadAd();
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_ATTEMPTED, TAG);
        }
    }

    public static class FacebookMediumAsNativeAd extends BaseNativeAd implements AdListener {

        final AdView adView;
        private final Context context;
        private final CustomEventNativeListener listener;

        private final Map<String, Object> extras;

        final String bidPayload;

        FacebookMediumAsNativeAd(final Context context,
                                 final AdView NativeAdView,
                                 final CustomEventNativeListener listener,
                                 final String payload,
                                 final Map<String, String> localExtras) {
            this.context = context;
            this.adView = NativeAdView;
            this.listener = listener;
            bidPayload = payload;
            // Copies the server extras, so the close-button keys added on load do not change the
            // caller's map.
            this.extras = new HashMap<>(localExtras);
        }

        @Override
        public void prepare(View view) {

        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Close-button extras are built from the raw string settings when the ad loads. For
            // example, "m" of "12" adds CloseButtonMargin 12, while "m" of "abc" only prints a
            // stack trace and adds nothing.
            String x = (String) extras.get("x");
            if (x != null && !x.isEmpty()) extras.put("CloseButtonStyle", x);
            String m = (String) extras.get("m");
            if (m != null && !m.isEmpty()) {
                try {
                    int margin = Integer.valueOf(m);
                    extras.put("CloseButtonMargin", margin);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            String s = (String) extras.get("s");
            if (s != null && !s.isEmpty()) {
                try {
                    int size = Integer.valueOf(s);
                    extras.put("CloseButtonSize", size);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            // The extras are filled before this check, so a callback for another ad still leaves
            // them in place even though the load fails as no fill.
            if (!adView.equals(ad)) {
                listener.onNativeAdFailed(NativeErrorCode.NETWORK_NO_FILL);
                MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, TAG, NativeErrorCode.NETWORK_NO_FILL.getIntCode(), NativeErrorCode.NETWORK_NO_FILL);
                return;
            }
            listener.onNativeAdLoaded(this);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_SUCCESS, TAG);
        }

        @Override
        public void clear(final View view) {
        }

        @Override
        public void destroy() {
            adView.destroy();
        }

        @Override
        public void onError(Ad ad, AdError error) {
            // Same mapping as the native banner adapter: no fill and internal error get their own
            // codes, and anything else, including a null error, becomes UNSPECIFIED.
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

        public Map<String, Object> getExtras() {
            // Returns a copy of every server extra plus any close-button keys added on load.
            return new HashMap<>(extras);
        }

        public AdView getFacebookMediumAd() {
            // Exposes the loaded AdView itself for display.
            return adView;
        }
    }
}
