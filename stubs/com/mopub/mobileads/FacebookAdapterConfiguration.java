// Stand-in for MoPub's Facebook adapter configuration: keeps the server's parameters.
package com.mopub.mobileads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class FacebookAdapterConfiguration {
    private final Map<String, String> cachedParameters = new HashMap<>();

    public void setCachedInitializationParameters(Context context, Map<String, String> parameters) {
        if (parameters != null) {
            cachedParameters.putAll(parameters);
        }
    }
}
