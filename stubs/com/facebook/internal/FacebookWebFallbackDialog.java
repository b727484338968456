// Stand-in for the Facebook SDK's FacebookWebFallbackDialog (its cancel step under the shrunk name d).
// No such dialog is shown here.
package com.facebook.internal;

public class FacebookWebFallbackDialog {
    private FacebookWebFallbackDialog() {
    }

    public static void d(FacebookWebFallbackDialog dialog) {
    }
}
