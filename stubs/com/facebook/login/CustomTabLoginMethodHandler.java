// Stand-in for the Facebook SDK's CustomTabLoginMethodHandler (its completion step under the shrunk
// name a). No custom-tab sign-in runs on this device.
package com.facebook.login;

import android.os.Bundle;

public class CustomTabLoginMethodHandler {
    private CustomTabLoginMethodHandler() {
    }

    public static void a(CustomTabLoginMethodHandler handler, LoginClient.Request request, Bundle values) {
    }
}
