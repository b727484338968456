/*
 * Throwable that skips stack capture by returning itself from fillInStackTrace, which makes it
 * cheap to create.
 */
package unnamed;

public final class LightweightException extends Throwable {
   @Override
   public final synchronized Throwable fillInStackTrace() {
      return this;
   }

   public LightweightException(String message) {
      super(message);
   }
}
