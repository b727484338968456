// Stand-in for the Cast framework's SessionManagerListener: the life-cycle of a cast session.
package com.google.android.gms.cast.framework;

/**
 * Not generic here; the real interface is SessionManagerListener<T extends Session>.
 */
public interface SessionManagerListener {
    void onSessionStarting(Session session);

    void onSessionStarted(Session session, String sessionId);

    void onSessionStartFailed(Session session, int error);

    void onSessionEnding(Session session);

    void onSessionEnded(Session session, int error);

    void onSessionResuming(Session session, String sessionId);

    void onSessionResumed(Session session, boolean wasSuspended);

    void onSessionResumeFailed(Session session, int error);

    void onSessionSuspended(Session session, int reason);
}
