// Stand-in for the Cast framework's Session: a connection to a receiver, named by its session id.
package com.google.android.gms.cast.framework;

public abstract class Session {
    private final String sessionId;

    Session(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
