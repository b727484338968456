// Stand-in for the Facebook SDK's NativeAppLoginMethodHandler (its completion step under the shrunk
// name a). No Facebook app sign-in runs on this device.
package com.facebook.login;

import android.os.Bundle;

public class NativeAppLoginMethodHandler {
    private NativeAppLoginMethodHandler() {
    }

    public static void a(NativeAppLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
    }
}
