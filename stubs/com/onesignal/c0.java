// Stand-in for the OneSignal SDK's FCM token registration, shrunk to com.onesignal.c0: a(senderId)
// fetches a token, c(error) maps an error to OneSignal's code, c_3 is the registration callback and e
// tells that an error was already reported. There is no FCM here, so a fetch fails as it does
// without Play services.
package com.onesignal;

import java.io.IOException;

public class c0 {
    public Object c_3;
    public boolean e;

    public String a(String senderId) throws IOException {
        throw new IOException("SERVICE_NOT_AVAILABLE");
    }

    /** OneSignal's error code for a failed token fetch: -9 (missing Play services) or -11 (other). */
    public static int c(Throwable error) {
        Throwable cause = error;
        while (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        }
        return "SERVICE_NOT_AVAILABLE".equals(cause.getMessage()) ? -9 : -11;
    }
}
