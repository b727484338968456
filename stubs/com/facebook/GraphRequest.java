// Stand-in for the Facebook SDK's GraphRequest: a Graph API request. There is no Facebook server for
// this app, so requests are built but never sent.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    /**
     * Every argument is dropped, unlike the Facebook SDK's GraphRequest, which keeps them for
     * sending.
     */
    GraphRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
