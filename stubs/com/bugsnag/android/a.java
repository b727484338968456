// Stand-in for the Bugsnag SDK's delivery (the class the app names by its shrunk name a): b posts a
// report to a url. There is no Bugsnag endpoint for this app, so nothing is sent.
package com.bugsnag.android;

import java.util.Map;

public class a {
    public void b(String url, byte[] payload, Map<String, String> headers) {
    }
}
