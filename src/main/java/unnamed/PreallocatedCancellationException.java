/*
 * Keeps one shared instance whose stack trace is cleared once, when the class loads.
 */
package unnamed;

public final class PreallocatedCancellationException extends ThrowFlags {
  public static final PreallocatedCancellationException PREALLOCATED = new PreallocatedCancellationException();

  static {
    PREALLOCATED.setStackTrace(EMPTY_STACK_TRACE);
  }
}
