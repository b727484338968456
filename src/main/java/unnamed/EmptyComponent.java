/*
 * Declares a final subclass of AdLoader2 that adds no members.
 */
package unnamed;

public final class EmptyComponent extends AdLoader2 {
}
