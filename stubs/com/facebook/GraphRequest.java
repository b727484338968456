// Stand-in for the Facebook SDK's GraphRequest: a Graph API request. There is no Facebook server for
// this app, so requests are built but never sent.
package com.facebook;

import org.json.JSONObject;

public class GraphRequest {
    private final AccessToken accessToken;
    private final String graphPath;
    private final JSONObject graphObject;
    private final Callback callback;

    GraphRequest(AccessToken accessToken, String graphPath, JSONObject graphObject, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.graphObject = graphObject;
        this.callback = callback;
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}
