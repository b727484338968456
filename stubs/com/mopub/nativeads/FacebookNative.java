// Stand-in for MoPub's Facebook Audience Network native adapter: only the ad class the program's
// adapter extends. d() starts the load; the Audience Network stand-in answers "no fill", which is
// reported to the MoPub listener.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import java.util.HashMap;
import java.util.Map;

public class FacebookNative {
    public static class FacebookVideoEnabledNativeAd extends BaseNativeAd implements NativeAdListener {
        private final NativeAd nativeAd;
        private final CustomEventNative.CustomEventNativeListener listener;
        private final String bidPayload;
        private final Map<String, Object> extras = new HashMap<>();

        public FacebookVideoEnabledNativeAd(Context context, NativeAd nativeAd,
                CustomEventNative.CustomEventNativeListener listener, String bidPayload) {
            this.nativeAd = nativeAd;
            this.listener = listener;
            this.bidPayload = bidPayload;
        }

        /** Loads the ad, from the bid when there is one. */
        public void d() {
            nativeAd.setAdListener(this);
            if (bidPayload != null && !bidPayload.isEmpty()) {
                nativeAd.loadAdFromBid(bidPayload);
            } else {
                nativeAd.loadAd();
            }
        }

        public final void addExtra(String key, Object value) {
            if (key != null) {
                extras.put(key, value);
            }
        }

        public NativeAd getFacebookNativeAd() {
            return nativeAd;
        }

        @Override
        public void onAdLoaded(Ad ad) {
            listener.onNativeAdLoaded(this);
        }

        @Override
        public void onError(Ad ad, AdError error) {
            listener.onNativeAdFailed(error != null && error.getErrorCode() == AdError.NO_FILL.getErrorCode()
                    ? NativeErrorCode.NETWORK_NO_FILL : NativeErrorCode.UNSPECIFIED);
        }

        @Override
        public void onAdClicked(Ad ad) {
            notifyAdClicked();
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            notifyAdImpressed();
        }

        @Override
        public void onMediaDownloaded(Ad ad) {
        }

        @Override
        public void prepare(View view) {
        }

        @Override
        public void clear(View view) {
            nativeAd.unregisterView();
        }

        @Override
        public void destroy() {
            nativeAd.destroy();
        }
    }
}
