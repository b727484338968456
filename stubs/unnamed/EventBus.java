// Replacement for the parts of org.greenrobot.eventbus.EventBus that the program's code reaches
// directly: the subscription maps and subscribe() (private in the library, so the served jar
// cannot be used for them), the default bus, posting an event and the hand-over of one queued
// event.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.ThreadMode;

public class EventBus {
    private static volatile EventBus defaultInstance;

    /** Event type to its subscriptions (CacheKey), highest priority first. */
    public final Map subscriptionsByEventType = new HashMap();
    /** Subscriber to the list of event types it is registered for. */
    public final Map typesBySubscriber = new HashMap();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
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
        // A new subscriber is not handed stored sticky events here, as the library does for sticky
        // subscriber methods.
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

    /**
     * Delivers the event to every active subscription of its exact type: at once on this thread
     * for POSTING (and MAIN when already on the main thread), else through the main looper for
     * MAIN; the other thread modes run at once as well.
     */
    public void post(Object event) {
        List subscriptions;
        synchronized (this) {
            // Only the exact class is looked up, while the library's default bus, with event
            // inheritance on, also delivers to subscribers of the event's superclasses and
            // interfaces.
            subscriptions = (List) subscriptionsByEventType.get(event.getClass());
        }
        if (subscriptions == null) {
            // Only a log line is written here, while the library's default bus also posts a
            // NoSubscriberEvent.
            logger.log(Level.FINE, "No subscribers registered for event " + event.getClass());
            return;
        }
        for (Object item : subscriptions) {
            CacheKey subscription = (CacheKey) item;
            if (subscription.handlerMethod.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post(() -> invoke(subscription, event));
            } else {
                // BACKGROUND and ASYNC run inline here, while the library hands ASYNC, and
                // BACKGROUND posted from the main thread, to its executor service.
                invoke(subscription, event);
            }
        }
    }

    private void invoke(CacheKey subscription, Object event) {
        if (!subscription.active) {
            return;
        }
        try {
            subscription.handlerMethod.method.invoke(subscription.owner, event);
        } catch (InvocationTargetException e) {
            // Only a log line is written here, while the library's default bus also posts a
            // SubscriberExceptionEvent.
            logger.logError(Level.SEVERE, "Could not dispatch event: " + event.getClass() + " to subscribing class "
                    + subscription.owner.getClass(), e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Unexpected exception", e);
        }
    }

    /** Hands a queued event to its subscription, unless that was unregistered meanwhile. */
    public void deliver(ActionEnvelope envelope) {
        Object event = envelope.event;
        CacheKey subscription = envelope.subscription;
        ActionEnvelope.release(envelope);
        invoke(subscription, event);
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
