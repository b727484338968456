// Replacement for the parts of org.greenrobot.eventbus.EventBus that the program's code reaches
// directly: the subscription maps and subscribe() (private in the library, so the served jar
// cannot be used for them), the default bus and the hand-over of one queued event.
package unnamed;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBusException;

public class EventBus {
    private static volatile EventBus defaultInstance;

    /** Event type to its subscriptions (CacheKey), highest priority first. */
    public final Map subscriptionsByEventType = new HashMap();
    /** Subscriber to the list of event types it is registered for. */
    public final Map typesBySubscriber = new HashMap();
    public final Logger logger = new Logger() {
        @Override
        public void log(Level level, String msg) {
            if (level != Level.OFF) {
                Log.println(priorityOf(level), "EventBus", msg);
            }
        }

        @Override
        public void logError(Level level, String msg, Throwable throwable) {
            if (level != Level.OFF) {
                Log.println(priorityOf(level), "EventBus", msg + "\n" + Log.getStackTraceString(throwable));
            }
        }
    };

    /** Where the bus writes what goes wrong. */
    public interface Logger {
        void log(Level level, String msg);

        void logError(Level level, String msg, Throwable throwable);
    }

    public static EventBus getDefault() {
        EventBus instance = defaultInstance;
        if (instance == null) {
            synchronized (EventBus.class) {
                instance = defaultInstance;
                if (instance == null) {
                    instance = new EventBus();
                    defaultInstance = instance;
                }
            }
        }
        return instance;
    }

    /** Must be called while holding the lock on this bus, as MainPage does. */
    public void subscribe(Object subscriber, SubscriberMethod subscriberMethod) {
        Class eventType = subscriberMethod.eventType;
        CacheKey newSubscription = new CacheKey(subscriber, subscriberMethod);
        CopyOnWriteArrayList subscriptions = (CopyOnWriteArrayList) subscriptionsByEventType.get(eventType);
        if (subscriptions == null) {
            subscriptions = new CopyOnWriteArrayList();
            subscriptionsByEventType.put(eventType, subscriptions);
        } else if (subscriptions.contains(newSubscription)) {
            throw new EventBusException("Subscriber " + subscriber.getClass() + " already registered to event " + eventType);
        }
        // Equal priorities keep registration order.
        int size = subscriptions.size();
        int index = size;
        for (int i = 0; i < size; i++) {
            if (subscriberMethod.priority > ((CacheKey) subscriptions.get(i)).handlerMethod.priority) {
                index = i;
                break;
            }
        }
        subscriptions.add(index, newSubscription);

        List subscribedEvents = (List) typesBySubscriber.get(subscriber);
        if (subscribedEvents == null) {
            subscribedEvents = new ArrayList();
            typesBySubscriber.put(subscriber, subscribedEvents);
        }
        subscribedEvents.add(eventType);
    }

    /** Hands a queued event to its subscription, unless that was unregistered meanwhile. */
    public void deliver(ActionEnvelope envelope) {
        Object event = envelope.event;
        CacheKey subscription = envelope.subscription;
        ActionEnvelope.release(envelope);
        if (subscription.active) {
            try {
                subscription.handlerMethod.method.invoke(subscription.owner, event);
            } catch (InvocationTargetException e) {
                logger.logError(Level.SEVERE, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                        + subscription.owner.getClass(), e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Unexpected exception", e);
            }
        }
    }

    static int priorityOf(Level level) {
        int value = level.intValue();
        if (value < 800) {
            return value < 500 ? Log.VERBOSE : Log.DEBUG;
        }
        if (value < 900) {
            return Log.INFO;
        }
        return value < 1000 ? Log.WARN : Log.ERROR;
    }
}
