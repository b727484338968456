/*
 * Builds, once, the fixed set of helpers the crash client holds and keeps them in final fields;
 * nothing here sends or stores reports.
 */
package unnamed;

import android.content.Context;

/**
 * Plain stand-in for the crash vendor's client (the vendor SDK is not part of this build), started
 * once by MyApplication: it holds the app context and config, a logger, the callback registry, the
 * user state, the clock, and the delivery settings; no report leaves the device.
 */
public final class Client {
    /** Receives run info changes (MultiTaskRunnable kind 2); the stand-in keeps nothing. */
    public interface Observer {
        void handle(Object options);
    }

    public final Context context;
    public final SharedHelper config;
    public final Logger2 logger;
    public final CallbackRegistry callbacks;
    public final SessionStore sessionStore;
    /** Wall-clock time. */
    public final Clock clock;
    public final DeliveryConfig deliveryConfig;
    /** Only read to tag stored sessions, and the stand-in stores none, so there is none. */
    public final SessionConfig sessionConfig;
    public final Observer observer;

    public Client(Context context, SharedHelper config) {
        // Keeps the application context when there is one, so the client does not hold on to the
        // Activity or service that created it.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.config = config;
        this.logger = new Logger2(Client.class);
        this.callbacks = new CallbackRegistry();
        this.sessionStore = new SessionStore();
        this.clock = new Clock(1);
        this.deliveryConfig = new DeliveryConfig();
        this.sessionConfig = null;
        // The observer ignores every options object it is given.
        this.observer = options -> { };
    }
}
