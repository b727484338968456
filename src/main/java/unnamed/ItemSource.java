package unnamed;

/**
 * Marker interface; it adds no members to kotlin.Function.
 */
public interface ItemSource extends kotlin.Function {}
