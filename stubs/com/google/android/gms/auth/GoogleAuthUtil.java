// Stand-in for Google Play services' GoogleAuthUtil: there is no Google sign-in service on this
// device, so a token is only one that the device's account store already holds for the account
// and scope (none unless something put it there); clearing one drops it from that store.
package com.google.android.gms.auth;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import java.io.IOException;

public final class GoogleAuthUtil {
    private GoogleAuthUtil() {
    }

    /** The stored OAuth token of the Google account for the scope; none is a sign-in failure. */
    public static String getToken(Context context, String accountName, String scope)
            throws IOException, GoogleAuthException {
        AccountManager accounts = AccountManager.get(context);
        for (Account account : accounts.getAccountsByType("com.google")) {
            if (account.name.equals(accountName)) {
                // Only a cached token is used here; the real getToken obtains a fresh one from
                // Play services.
                String token = accounts.peekAuthToken(account, scope);
                if (token != null) {
                    return token;
                }
            }
        }
        throw new GoogleAuthException("No Google sign-in on this device for " + accountName);
    }

    public static void clearToken(Context context, String token) throws GoogleAuthException, IOException {
        AccountManager.get(context).invalidateAuthToken("com.google", token);
    }
}
