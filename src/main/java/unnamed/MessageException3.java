/*
 * DataException subclass that carries only a message string.
 */
package unnamed;

public final class MessageException3 extends DataException {
    public MessageException3(String message) {
        super(message);
    }
}
