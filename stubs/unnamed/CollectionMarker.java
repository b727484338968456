/*
 * Replacement for Kotlin's read-only collection marker under the name the app's shrinker gave it.
 * It extends the real marker, so the runtime's mutability checks see these collections too.
 */
package unnamed;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface CollectionMarker extends KMappedMarker {
}
