// Stand-in for AppLovin MAX's Google Ad Manager mediation adapter: only its log call.
package com.applovin.mediation.adapters;

import android.util.Log;

public class GoogleAdManagerMediationAdapter {
    public void log(String message) {
        Log.d("GoogleAdManagerMediationAdapter", message);
    }
}
