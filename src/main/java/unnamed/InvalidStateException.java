/*
 * An IllegalStateException subtype with no members of its own.
 */
package unnamed;

public final class InvalidStateException extends IllegalStateException {
}
