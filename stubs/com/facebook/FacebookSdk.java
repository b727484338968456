// Stand-in for the Facebook SDK's FacebookSdk (internal steps under the shrunk names the app calls).
// Initialization completes at once; there is no Facebook service, so the app id, the feature
// switches (b, c, f, g: a feature turned on or off) and Graph calls do no work. e builds a POST
// Graph request.
package com.facebook;

import android.content.Context;

import org.json.JSONObject;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /**
     * The id is ignored, unlike the Facebook SDK, which stores it for later requests.
     */
    public static void setApplicationId(String id) {
    }

    public static void setLegacyTokenUpgradeSupported(boolean supported) {
    }

    public static synchronized void sdkInitialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context must not be null");
        }
    }

    public static GraphRequest e(AccessToken accessToken, String graphPath, JSONObject graphObject,
            GraphRequest.Callback callback) {
        return new GraphRequest(accessToken, graphPath, graphObject, callback);
    }

    public static void b(boolean enabled) {
    }

    public static void c(boolean enabled) {
    }

    public static void f(boolean enabled) {
    }

    public static void g(boolean enabled) {
    }

    /** Builds the POST Graph requests the SDK sends. */
    public interface GraphRequestCreator {
        GraphRequest createPostRequest(AccessToken accessToken, String graphPath, JSONObject graphObject,
                GraphRequest.Callback callback);
    }
}
