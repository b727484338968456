// Stand-in for the Cast framework's SessionManager: no cast session starts on this device (see
// CastContext), so no listener is kept: adding or removing one has nothing to do.
package com.google.android.gms.cast.framework;

public class SessionManager {
    SessionManager() {
    }

    public void addSessionManagerListener(SessionManagerListener listener, Class<? extends Session> sessionClass) {
    }

    public void removeSessionManagerListener(SessionManagerListener listener, Class<? extends Session> sessionClass) {
    }
}
