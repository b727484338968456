package unnamed;

/**
 * Marker interface; it adds nothing to kotlin.Function.
 */
public interface Transferable extends kotlin.Function {
}
