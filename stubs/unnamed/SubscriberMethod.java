// Replacement for EventBus's internal SubscriberMethod (org.greenrobot.eventbus keeps its fields
// package-private, so the program's copy of the bus cannot read them): one @Subscribe method.
package unnamed;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    public final Method method;
    public final Class eventType;
    public final ThreadMode threadMode;
    public final int priority;
    /** Declaring class, name and event type: two methods with the same key are the same handler. */
    public final String methodKey;

    /**
     * sticky is dropped here, while EventBus's SubscriberMethod keeps it so that sticky events
     * reach the method when it registers.
     */
    public SubscriberMethod(Method method, Class eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.eventType = eventType;
        this.threadMode = threadMode;
        this.priority = priority;
        this.methodKey = method.getDeclaringClass().getName() + '#' + method.getName() + '(' + eventType.getName();
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof SubscriberMethod && methodKey.equals(((SubscriberMethod) other).methodKey));
    }

    @Override
    public int hashCode() {
        return methodKey.hashCode();
    }
}
