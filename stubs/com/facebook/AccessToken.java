// Stand-in for the Facebook SDK's AccessToken: there is no Facebook sign-in on this device, so no
// token exists unless the app sets one; the current token is kept in memory.
package com.facebook;

/**
 * Keeps the current token only in memory for this process, unlike the Facebook SDK, whose
 * AccessToken persists the current token and loads it back at startup.
 */
public final class AccessToken {
    private static volatile AccessToken currentAccessToken;

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        currentAccessToken = accessToken;
    }

    public String getToken() {
        return token;
    }
}
