/*
 * Marker type that extends kotlin.Function without adding any members.
 */
package unnamed;

public interface DerivedInterface extends kotlin.Function {
}
