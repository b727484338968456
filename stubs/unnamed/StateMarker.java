/*
 * Replacement for the coroutine runtime's marker of a state that is not completed yet
 * (kotlinx.coroutines' NotCompleted) under the name the app's files use; it has no members.
 */
package unnamed;

public interface StateMarker {
}
