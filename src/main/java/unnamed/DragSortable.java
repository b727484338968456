package unnamed;

/**
 * Adds nothing to BaseInterface and declares no members.
 */
public interface DragSortable extends BaseInterface {
}
