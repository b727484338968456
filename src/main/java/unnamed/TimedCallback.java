/*
 * Declares one call scheduling an oc value after a delay in milliseconds.
 */
package unnamed;

public interface TimedCallback {
    void scheduleAfter(long delayMillis, oc continuation);
}
