package unnamed;

/**
 * Declares no members of its own; all come from kotlin.Function.
 */
public interface Marker extends kotlin.Function {
}
