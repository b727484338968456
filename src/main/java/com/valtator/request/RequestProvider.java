package com.valtator.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.webkit.WebSettings;

import java.util.Map;

import unnamed.Logger;
import unnamed.ProviderRegistry;

/**
 * Interface used to adapt any request object to the appropriate platform request type.
 */
public interface RequestProvider {

    /**
     * Store the common request configuration for all request types
     */
    Config REQUEST_CONFIG = new Config();

    class Config {
        public String nimbusUrl;
        public String apiKey;
        public String userAgent;
        public String openRTBVersion;
    }

    ProviderRegistry<RequestProvider> INSTANCE = new ProviderRegistry<>();
    /**
     * Creates a new {@code AdRequest} then submits the request in a platform-specific manner.
     *
     * @param openRtb the {@code Map} representing the OpenRTB request object.
     * @param listener the {@code RequestListener} to report on.
     * @return the {@code AdRequest} that may be used to attempt to cancel a pending request
     */
    AdRequest makeRequest(Map<String, Object> openRtb, RequestListener listener);

    /**
     * Fills REQUEST_CONFIG from the WebView user agent and manifest meta-data. Failures are logged
     * and never thrown.
     */
    static void initialize(Context context) {
        try {
            REQUEST_CONFIG.userAgent = WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            Logger.info();
            // The empty fallback keeps the User-Agent header value from being null.
            REQUEST_CONFIG.userAgent = "";
        }

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA
            );
            // If metaData is missing this throws before any of the three fields is set, and they
            // keep their previous values.
            REQUEST_CONFIG.nimbusUrl = appInfo.metaData.getString("com.valtator.url");
            REQUEST_CONFIG.apiKey = appInfo.metaData.getString("com.valtator.apikey");
            // A missing key reads as 0, giving "0.0"; the value is stored in float form, e.g. 2.5
            // becomes "2.5".
            REQUEST_CONFIG.openRTBVersion = String.valueOf(appInfo.metaData.getFloat("x-openrtb-version"));
        } catch (Exception e) {
            new StringBuilder("Failed to load meta-data: ").append(e.getMessage());
            Logger.info();
        }
    }

    /**
     * Codes outside 400 to 499 pass through unchanged, e.g. 500 stays 500 and -4 stays -4.
     */
    static void handleError(int code, final Exception cause, final RequestListener listener) {
        // 4xx responses are reported as -1 for 404 and -2 otherwise
        if (code < 400 || code >= 500) {
            listener.onAdError(code, cause);
        } else if (code == 404) {
            listener.onAdError(-1, cause);
        } else {
            listener.onAdError(-2, cause);
        }
    }
}
