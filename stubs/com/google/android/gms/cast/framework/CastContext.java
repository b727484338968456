// Stand-in for the Cast framework's CastContext: the app-wide entry that holds the session manager.
// No receiver is ever discovered on this device, so no session starts.
package com.google.android.gms.cast.framework;

import android.content.Context;

public class CastContext {
    private static CastContext sharedInstance;

    private final SessionManager sessionManager = new SessionManager();

    private CastContext() {
    }

    public static synchronized CastContext getSharedInstance(Context context) {
        if (sharedInstance == null) {
            // Needs no options here; the real one reads them from the manifest's OptionsProvider.
            sharedInstance = new CastContext();
        }
        return sharedInstance;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }
}
