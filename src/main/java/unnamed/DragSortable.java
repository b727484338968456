package unnamed;

/**
 * Adds nothing to kotlin.Function and declares no members.
 */
public interface DragSortable extends kotlin.Function {
}
