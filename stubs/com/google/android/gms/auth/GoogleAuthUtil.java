// Stand-in for Google Play services' GoogleAuthUtil: no Google sign-in exists on this device, so no
// token is ever issued and clearing one has nothing to clear.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
