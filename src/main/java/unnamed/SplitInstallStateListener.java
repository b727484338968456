/*
 * Subclass of ObservableStateSource that adds no fields or methods of its own.
 */
package unnamed;

public final class SplitInstallStateListener extends ObservableStateSource {
}
