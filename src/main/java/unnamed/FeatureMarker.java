/*
 * Marker interface that adds no members to ReflectionFunction.
 */
package unnamed;

public interface FeatureMarker extends ReflectionFunction {
}
