/*
 * Replacement for the Kotlin reflection marker of a declaration container that the app's shrinker
 * renamed; ClassProvider adds the class it stands for.
 */
package unnamed;

public interface ServiceMarker {
}
