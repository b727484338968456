package unnamed;

/**
 * Marker interface; it adds no members to BaseInterface.
 */
public interface ItemSource extends BaseInterface {}
