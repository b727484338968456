package unnamed;

/**
 * Adds no members to kotlin.Function. Implementing it only marks the type.
 */
public interface ExtendedMarker extends kotlin.Function {
}
