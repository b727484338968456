package unnamed;

/**
 * Adds no members to BaseInterface. Implementing it only marks the type.
 */
public interface ExtendedMarker extends BaseInterface {
}
