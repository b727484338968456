/*
 * Keeps sessions in a map keyed by integer id, next to a storage, an executor and a callback, and
 * runs callers' actions under one reentrant lock. getSession throws ErrorCodeException carrying
 * the id when no session is found. runLocked returns whatever the action returns.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

public final class SessionStore2 {

    public static final StateSymbol SERVICE_NAME = new StateSymbol("ExtractorSessionStoreView", 1);
    public final AssetStorage sessions;
    public final TaskExecutor sessionIdProvider;
    public final SessionCallback sessionCallback;
    /**
     * Keys are Integer ids; getSession reads this map without taking sessionLock.
     */
    public final HashMap sessionMap;
    public final ReentrantLock sessionLock;

    public SessionStore2(AssetStorage assetStorage, TaskExecutor taskExecutor, SessionCallback sessionCallback) {
        this.sessions = assetStorage;
        this.sessionIdProvider = taskExecutor;
        this.sessionCallback = sessionCallback;
        this.sessionMap = new HashMap();
        this.sessionLock = new ReentrantLock();
    }

    public final Session getSession(int i) {
        Session session = (Session) this.sessionMap.get(Integer.valueOf(i));
        if (session != null) {
            return session;
        }
        throw new ErrorCodeException(String.format("Could not find session %d while trying to get it", Integer.valueOf(i)), i);
    }

    public final Object runLocked(SessionAction sessionAction) {
        ReentrantLock reentrantLock = this.sessionLock;
        try {
            reentrantLock.lock();
            // The lock is reentrant, so an action may call runLocked again on the same thread
            // without deadlock.
            return sessionAction.call();
        } finally {
            reentrantLock.unlock();
        }
    }
}
