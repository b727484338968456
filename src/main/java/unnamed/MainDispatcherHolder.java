/*
 * Chooses the timed-callback dispatcher once, when the class loads. It uses the default dispatcher
 * unless the system property kotlinx.coroutines.main.delay parses as true. In that case it uses
 * the loaded main dispatcher, but only if that dispatcher also implements TimedCallback.
 */
package unnamed;

public abstract class MainDispatcherHolder {
    public static final TimedCallback mainDispatcher;

    static {
        TimedCallback timedCallback;
        int cpuCount = CpuConfig.cpuCount;
        String delayProperty = null;
        // A security manager may forbid reading the property; the exception is swallowed, and the
        // null value then selects the default dispatcher.
        try {
            delayProperty = System.getProperty("kotlinx.coroutines.main.delay");
        } catch (SecurityException unused) {
        }
        // The main dispatcher handles delays only when kotlinx.coroutines.main.delay is true
        if (delayProperty == null ? true : !Boolean.parseBoolean(delayProperty)) {
            timedCallback = DefaultDispatcher.INSTANCE;
        } else {
            SharedDispatcher sharedDispatcher = IoDispatcher.INSTANCE;
            MainDispatcher loadedDispatcher = MainDispatcherLoader.mainDispatcher;
            DispatcherBase delegate = ((DispatcherBase) loadedDispatcher).delegate;
            if (loadedDispatcher instanceof TimedCallback) {
                timedCallback = (TimedCallback) loadedDispatcher;
            } else {
                timedCallback = DefaultDispatcher.INSTANCE;
            }
        }
        mainDispatcher = timedCallback;
    }
}
