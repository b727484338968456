package unnamed;

/**
 * Marker interface; it adds nothing to BaseInterface.
 */
public interface Transferable extends BaseInterface {
}
