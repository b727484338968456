// Replacement for EventBus's internal SubscriberMethodFinder.FindState: the state of one
// reflective scan of a subscriber class and its superclasses.
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class FindState {
    public final ArrayList subscriberMethods = new ArrayList();
    /** Event type to its first Method, or to this FindState once a second method appeared. */
    public final HashMap anyMethodByEventType = new HashMap();
    /** Method signature (name and event type) to the class that declared it first. */
    public final HashMap subscriberClassByMethodKey = new HashMap();
    public Class clazz;
    public boolean skipSuperClasses;

    /**
     * The scan walks from the subclass up, so a method the subclass overrides was seen first and
     * the superclass's version is refused.
     */
    public boolean checkAddWithMethodSignature(Method method, Class eventType) {
        String key = method.getName() + '>' + eventType.getName();
        Class declaring = method.getDeclaringClass();
        Class earlier = (Class) subscriberClassByMethodKey.put(key, declaring);
        if (earlier == null || earlier.isAssignableFrom(declaring)) {
            return true;
        }
        // keep the subclass's entry
        subscriberClassByMethodKey.put(key, earlier);
        return false;
    }

    public void recycle() {
        subscriberMethods.clear();
        anyMethodByEventType.clear();
        subscriberClassByMethodKey.clear();
        clazz = null;
        skipSuperClasses = false;
    }
}
