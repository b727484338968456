package unnamed;

/**
 * Declares no members of its own; it only adds a type on top of BaseInterface.
 */
public interface MarkerSource extends BaseInterface {
}
