// Stand-in for AppLovin's AppLovinSdk (MAX mediation): no ad network is contacted. initializeSdk
// reports done at once, on the main thread, with a configuration that has nothing available.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /**
     * The provider is ignored here, while the SDK's setter picks the mediation provider it uses.
     */
    public void setMediationProvider(String provider) {
    }

    /** Posts the listener call so it arrives after the caller returns, as a real start-up would. */
    public void initializeSdk(final SdkInitializationListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSdkInitialized(new AppLovinSdkConfiguration());
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
