/*
 * Declares a two-method logging interface keyed by level, and a static helper that forwards a
 * named action to AppUtils.logEvent.
 */
package unnamed;

import android.content.Context;

import java.util.logging.Level;

/**
 * Log output of the event bus kind (ComponentHelper writes it under the tag "EventBus"), and the
 * name under which a user action is logged as an analytics event.
 */
public interface EventLogger {
    void log(Level level, String msg);

    void logError(Level level, String msg, Throwable throwable);

    /** Logs the user action name as an analytics event without parameters. */
    static void log(Context context, String name) {
        // Passes null where the event's parameters would go.
        lanmevia.mb32.utils.AppUtils.logEvent(context, null, name);
    }
}
