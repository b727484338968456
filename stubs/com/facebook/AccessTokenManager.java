// Stand-in for the Facebook SDK's AccessTokenManager (the refresh step under the shrunk name b):
// without Facebook there is no token to refresh, so the refresh does nothing.
package com.facebook;

public final class AccessTokenManager {
    private AccessTokenManager() {
    }

    public static void b(AccessTokenManager manager, AccessToken.AccessTokenRefreshCallback callback) {
    }
}
