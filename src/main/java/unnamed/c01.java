/*
 * Replacement for the push SDK's outcome-events cache (OneSignal's OSOutcomeEventsCache, renamed
 * c01 by the app's shrinker): what the outcome repositories and manager share, namely the logger
 * (e), the SDK's preferences (f) and the database holder.
 */
package unnamed;

public final class c01 {
    public final Level2 e;
    public final Level2 f;
    public final ContextHolder contextHolder;

    /**
     * Stores the three references as given, without null checks, and the final fields keep them
     * fixed for the object's life.
     */
    public c01(Level2 logger, Level2 preferences, ContextHolder contextHolder) {
        this.e = logger;
        this.f = preferences;
        this.contextHolder = contextHolder;
    }
}
