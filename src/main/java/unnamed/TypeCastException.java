/*
 * ClassCastException subclass that only passes its message to the superclass.
 */
package unnamed;

public final class TypeCastException extends ClassCastException {
    public TypeCastException(String message) {
        super(message);
    }
}
