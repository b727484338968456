// Replacement for Firebase's FirebaseApp (the app instance registry), under the name the app
// uses: named instances in registry (guarded by lock), the default one, its persistence key and
// its components. Called members only; nothing of Firebase is started on this device.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AppOptions {
    public static final String DEFAULT_NAME = "[DEFAULT]";
    public static final Object lock = new Object();
    /** Instance name -> instance. */
    public static final Map<String, AppOptions> registry = new HashMap<>();

    private final String name;
    private final Map<Class<?>, Object> components = new HashMap<>();
    private boolean closed;

    private AppOptions(String name) {
        this.name = name;
    }

    /** The default instance, made on first use. */
    public static AppOptions getDefaultInstance() {
        synchronized (lock) {
            AppOptions app = registry.get(DEFAULT_NAME);
            // A missing default instance is made here, while FirebaseApp.getInstance() throws
            // IllegalStateException until the default app has been initialized.
            if (app == null) {
                app = new AppOptions(DEFAULT_NAME);
                // The crash reporter's component, which the vendor's start-up provider registers:
                // here with no directory, so it keeps nothing on disk.
                app.components.put(CrashReporter.class, new CrashReporter(new RequestContext(null)));
                registry.put(DEFAULT_NAME, app);
            }
            return app;
        }
    }

    /** The component registered for that type, or null. */
    public Object getComponent(Class<?> type) {
        // After close this gives null, while FirebaseApp.get throws IllegalStateException once the
        // app is deleted.
        synchronized (components) {
            return components.get(type);
        }
    }

    /** The key under which this instance's data is stored. */
    public String getKey() {
        return name;
    }

    /**
     * Releases the instance's components (ShutdownReceiver calls it for every registered instance
     * while it walks the registry, so the registry itself is left as it is); a second call does
     * nothing.
     */
    public void close() {
        synchronized (components) {
            if (closed) {
                return;
            }
            closed = true;
            components.clear();
        }
    }
}
