/*
 * ApiException subtype that carries only a message string.
 */
package unnamed;

public final class MessageException2 extends ApiException {
   public MessageException2(String message) {
      super(message);
   }
}
