/*
 * Replacement for the transport runtime's critical section (SynchronizationGuard.CriticalSection
 * of Google's datatransport) under the name the app's shrinker gave it: work that the event store
 * runs while it holds its lock or its database transaction.
 */
package unnamed;

public interface Task2 {
    Object execute();
}
