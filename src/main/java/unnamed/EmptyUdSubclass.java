/*
 * A final subclass of BaseType that adds no members.
 */
package unnamed;

public final class EmptyUdSubclass extends BaseType {
}
