package unnamed;

/**
 * Declares no members of its own; it only adds a type on top of kotlin.Function.
 */
public interface MarkerSource extends kotlin.Function {
}
