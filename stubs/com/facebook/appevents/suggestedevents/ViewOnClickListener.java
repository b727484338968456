// Stand-in for the Facebook SDK's suggested-events ViewOnClickListener (its step under the shrunk name
// a). There is no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.suggestedevents;

import org.json.JSONObject;

public class ViewOnClickListener {
    private ViewOnClickListener() {
    }

    public static void a(JSONObject viewData, String buttonText, ViewOnClickListener listener, String pathId) {
    }
}
