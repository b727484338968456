// Stand-in for Google Play services' GoogleAuthUtil: no Google sign-in exists on this device, so no
// token is ever issued and clearing one has nothing to clear.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** Asks for an OAuth token of the account for the scope; there is no sign-in to ask. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        throw new GoogleAuthException("No Google sign-in on this device for " + accountName);
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
    }
}
