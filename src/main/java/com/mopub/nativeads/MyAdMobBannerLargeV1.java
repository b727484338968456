/*
 * Loads an AdMob medium-rectangle banner and passes it into MoPub's native ad pipeline as a static
 * native ad. loadNativeAd checks the server extras for an ad unit id, may swap in settings from a
 * JSON rule list under "g", reads the close-button style, margin and size, and then builds an
 * AdMobBannerNativeAd around a new AdView. On success the AdView's listener attaches the view and
 * the close-button settings as extras. On failure it destroys the view, and on open it logs a
 * click. The request asks for non-personalized ads when consent is required but is not
 * personalized.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Map;
import java.util.Random;

import lanmevia.mb32.utils.MixerBoxUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ConsentInfo;

public class MyAdMobBannerLargeV1 extends CustomEventNative {

    String adUnitId = "";

    /**
     * These are the close-button defaults. Each is kept when the chosen JSON object lacks its key
     * ("x", "m" or "s") or holds a value of the wrong type.
     */
    private String closeButtonStyle = "0";

    private int closeButtonMargin = 8;

    private int closeButtonSize = 25;

    @Override
    protected final void loadNativeAd(Context context, CustomEventNativeListener customEventNativeListener, Map<String, Object> map, Map<String, String> serverMap) {
        // A missing or empty ad unit id ends the call with a configuration error before any view
        // is created.
        boolean isCorrect = (serverMap.get("adUnitId") != null && serverMap.get("adUnitId").length() > 0);

        if (!isCorrect) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        adUnitId = serverMap.get("adUnitId");
        if (adUnitId == null || adUnitId.length() == 0) {
            customEventNativeListener.onNativeAdFailed(NativeErrorCode.NATIVE_ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        JSONObject object = new JSONObject();
        try {
            // This copies the server extras into JSON. If this or any later step of the rule scan
            // throws, the catch below leaves object as it stood at that moment, so settings do not
            // come from a rule.
            object = new JSONObject(serverMap);
            // Use the "d" settings of the first "g" entry whose version and random-roll conditions match
            if (!object.isNull("g")) {
                String str = object.getString("g");
                // One roll in 0 to 99 is made per load and shared by every rule, so the rules are
                // tested in order against the same number.
                int i_ran = new Random().nextInt(100);
                JSONArray arr = new JSONArray(str);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject item = arr.getJSONObject(i);
                    if (item.isNull("d")) {
                        continue;
                    }

                    JSONObject itemResult = item.getJSONObject("d");
                    boolean m = false;

                    // A malformed condition throws before m is set, so that rule is skipped
                    // instead of ending the whole scan.
                    try {
                        if (!item.isNull("c")) {
                            JSONObject conditionObject = item.getJSONObject("c");
                            // Missing bounds default wide. With mnR at -1 and mxR at 100, every
                            // roll passes. With mnV at -1 and mxV at 99999999, the fixed value
                            // 20016 passes.
                            int maxAPIVersion = conditionObject.isNull("mnR") ? -1 : conditionObject.getInt("mnR");
                            int minAPIVersion = conditionObject.isNull("mxR") ? 100 : conditionObject.getInt("mxR");
                            int maxAppVersion = conditionObject.isNull("mnV") ? -1 : conditionObject.getInt("mnV");
                            int minAppVersion = conditionObject.isNull("mxV") ? 99999999 : conditionObject.getInt("mxV");

                            int appVersion = 20016;
                            // A rule matches when 20016 lies within mnV to mxV and the roll lies
                            // within mnR to mxR. For example, mnR 0 and mxR 29 match rolls 0 to
                            // 29, which is 30 of the 100 outcomes. A rule with no "c" matches on
                            // any roll.
                            m = (maxAppVersion <= appVersion && appVersion <= minAppVersion) && (i_ran <= minAPIVersion && i_ran >= maxAPIVersion);
                        } else {
                            m = true;
                        }
                    } catch (Exception ignored) {
                    }

                    if (m) {
                        // The matching rule's "d" object replaces the server extras as the source
                        // for the reads below, including a possible different adUnitId.
                        object = itemResult;
                        break;
                    }
                }
            }
        } catch (Exception ignored) {
        }

        // Each key is read in its own try block, so one bad value does not stop the others from
        // being applied.
        try {
            if (!object.isNull("x")) {
                closeButtonStyle = object.getString("x");
            }
        } catch (Exception ignored) {
        }

        try {
            if (!object.isNull("m")) {
                closeButtonMargin = object.getInt("m");
            }
        } catch (Exception ignored) {}

        try {
            if (!object.isNull("s")) {
                closeButtonSize = object.getInt("s");
            }
        } catch (Exception ignored) {}

        try {
            if (!object.isNull("adUnitId")) {
                adUnitId = object.getString("adUnitId");
            }
        } catch (Exception ignored) {}

        AdMobBannerNativeAd staticNativeAd = new AdMobBannerNativeAd(context, customEventNativeListener, adUnitId, closeButtonStyle, closeButtonMargin, closeButtonSize);
        staticNativeAd.adView = new AdView(staticNativeAd.context);
        // MEDIUM_RECTANGLE is the 300x250 banner size.
        staticNativeAd.adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        staticNativeAd.adView.setAdUnitId(staticNativeAd.adUnitId);
        staticNativeAd.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Extras are attached before onNativeAdLoaded, so the listener receives an ad that
                // already carries the view and the close-button settings.
                staticNativeAd.addExtra("MyAdMobBannerLargeV1", staticNativeAd.adView);
                staticNativeAd.addExtra("CloseButtonStyle", staticNativeAd.closeButtonStyle);
                staticNativeAd.addExtra("CloseButtonMargin", staticNativeAd.closeButtonMargin);
                staticNativeAd.addExtra("CloseButtonSize", staticNativeAd.closeButtonSize);
                staticNativeAd.listener.onNativeAdLoaded(staticNativeAd);
            }

            @Override
            public void onAdFailedToLoad(int error) {
                staticNativeAd.listener.onNativeAdFailed(NativeErrorCode.UNSPECIFIED);
                // The view is destroyed and cleared after the failure is reported, so a later
                // destroy() call finds null and does nothing.
                if (staticNativeAd.adView != null) {
                    staticNativeAd.adView.destroy();
                    staticNativeAd.adView = null;
                }
            }

            @Override
            public void onAdOpened() {
                staticNativeAd.b();
                // Every time the ad opens, the click is logged with the ad unit id and the network
                // name.
                MixerBoxUtils.logAdClick(staticNativeAd.context, "native", staticNativeAd.adUnitId, "AdMob");
            }

            @Override
            public void onAdClosed() {}

            @Override
            public void onAdLeftApplication() {}
        });

        AdRequest.Builder builder = new AdRequest.Builder();
        // An "npa" value of "1" in the AdMob extras bundle requests non-personalized ads.
        if (MixerBoxUtils.isConsentRequired(staticNativeAd.context) && MixerBoxUtils.getConsentStatus(staticNativeAd.context) != ConsentInfo.Status.PERSONALIZED) {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle);
        }

        AdRequest adRequest = builder.build();
        staticNativeAd.adView.loadAd(adRequest);
    }

    /**
     * Owns the AdView for one load, along with the close-button settings copied from the outer
     * call.
     */
    static final class AdMobBannerNativeAd extends StaticNativeAd {
        final Context context;
        CustomEventNative.CustomEventNativeListener listener;
        String adUnitId;
        AdView adView;

        String closeButtonStyle;

        int closeButtonMargin;

        int closeButtonSize;

        AdMobBannerNativeAd(Context context, CustomEventNative.CustomEventNativeListener listener, String adUnitId, String closeButtonStyle, int closeButtonMargin, int closeButtonSize) {
            // Keeps the application context so the ad does not hold on to the calling activity.
            this.context = context.getApplicationContext();
            this.listener = listener;
            this.adUnitId = adUnitId;
            this.closeButtonStyle = closeButtonStyle;
            this.closeButtonMargin = closeButtonMargin;
            this.closeButtonSize = closeButtonSize;
        }

        @Override
        public void destroy() {
            if (adView != null) {
                adView.destroy();
                adView = null;
            }
        }
    }
}
