// Replacement for EventBus's internal SubscriberMethodFinder: the method cache and the pool of
// scan states that the program's own reflective scan (MainPage.onStart) uses.
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class SubscriberMethodFinder {
    /** Subscriber class to its list of SubscriberMethod. */
    public static final ConcurrentHashMap METHOD_CACHE = new ConcurrentHashMap();
    private static final FindState[] POOL = new FindState[4];

    private SubscriberMethodFinder() {
    }

    public static FindState prepareFindState() {
        synchronized (POOL) {
            for (int i = 0; i < POOL.length; i++) {
                FindState state = POOL[i];
                if (state != null) {
                    POOL[i] = null;
                    return state;
                }
            }
        }
        return new FindState();
    }

    /** Copies out the methods found and gives the state back to the pool. */
    public static ArrayList getMethodsAndRelease(FindState findState) {
        ArrayList methods = new ArrayList(findState.subscriberMethods);
        findState.recycle();
        synchronized (POOL) {
            for (int i = 0; i < POOL.length; i++) {
                if (POOL[i] == null) {
                    POOL[i] = findState;
                    break;
                }
            }
        }
        return methods;
    }
}
