/*
 * Loads a MoPub banner for the ad unit id found in the server extras and wraps it as a static
 * native ad that also acts as the banner's listener. loadNativeAd validates the id, creates the
 * MoPubView, registers the wrapper, turns off auto-refresh and starts one load. The wrapper
 * reports failures to the native listener and tears the view down. It logs clicks through MainPage
 * when the calling context is one. Its load, expand and collapse callbacks are empty.
 */
package com.mopub.nativeads;

import android.content.Context;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.util.Map;

import lanmevia.mb32.MainPage;

public class MyMoPubBannerLargeV3 extends CustomEventNative {

    String adUnitId = "";

    @Override
    protected final void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> map, Map<String, String> serverMap) {
        boolean isCorrect = (serverMap.get("adUnitId") != null && serverMap.get("adUnitId").length() > 0);

        // An absent or empty id ends the call with a configuration error before any view exists.
        if (!isCorrect) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        adUnitId = serverMap.get("adUnitId");
        if (adUnitId == null || adUnitId.length() == 0) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        MoPubBannerNativeAd staticNativeAd = new MoPubBannerNativeAd(context, customEventNativeListener, adUnitId);
        staticNativeAd.moPubView = new MoPubView(staticNativeAd.context);
        staticNativeAd.moPubView.setAdUnitId(staticNativeAd.adUnitId);
        staticNativeAd.moPubView.setBannerAdListener(staticNativeAd);
        // With auto-refresh off, the view loads one ad for this call instead of replacing it on a
        // timer.
        staticNativeAd.moPubView.setAutorefreshEnabled(false);
        staticNativeAd.moPubView.loadAd();
    }

    static final class MoPubBannerNativeAd extends StaticNativeAd implements MoPubView.BannerAdListener {
        final Context context;
        CustomEventNative.CustomEventNativeListener listener;
        String adUnitId;
        private final MainPage mainPage;
        MoPubView moPubView;

        MoPubBannerNativeAd(Context context, CustomEventNative.CustomEventNativeListener customEventNativeListener, String adUnitId) {
            this.context = context.getApplicationContext();
            this.listener = customEventNativeListener;
            this.adUnitId = adUnitId;
            // The check uses the context that was passed in, because the stored one is the
            // application context and would never be a MainPage.
            if (context instanceof MainPage) {
                mainPage = (MainPage) context;
            } else {
                mainPage = null;
            }
        }

        @Override
        public void destroy() {
            if (moPubView != null) {
                moPubView.destroy();
                moPubView = null;
            }
        }

        @Override
        public void onBannerLoaded(MoPubView banner) {}

        @Override
        public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
            // The failure is reported first. The view is then destroyed and nulled, so a later
            // destroy() has nothing left to release.
            listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
            if (moPubView != null) {
                moPubView.destroy();
                moPubView = null;
            }
        }

        @Override
        public void onBannerClicked(MoPubView mpView) {
            b();
            // Click logging is guarded so an exception from it does not escape the banner
            // callback. Without a MainPage, the click is not logged.
            try {
                if (mainPage != null) {
                    mainPage.logAdClick("native", adUnitId, "MoPub");
                }
            } catch (Exception ignored) {

            }
        }

        @Override
        public void onBannerExpanded(MoPubView mpView) {}

        @Override
        public void onBannerCollapsed(MoPubView mpView) {}
    }
}
