// Stand-in for the Facebook SDK's CodelessMatcher (the match step under the shrunk name a). There is
// no Facebook service on this device, so it has nothing to do.
package com.facebook.appevents.codeless;

public class CodelessMatcher {
    private CodelessMatcher() {
    }

    public static void a(CodelessMatcher matcher) {
    }
}
