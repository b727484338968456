package unnamed;

/**
 * Unchecked, so callers need not declare it. It only passes its message and cause on to
 * RuntimeException.
 */
public final class RuntimeWrapperException extends RuntimeException {
  /** Constructs a new {@code RuntimeWrapperException} with the given detail message. */
  public RuntimeWrapperException(String message) {
    super(message);
  }

  /** Constructs a new {@code RuntimeWrapperException} with the given detail message and cause. */
  public RuntimeWrapperException(String message, Throwable cause) {
    super(message, cause);
  }

  /** Constructs a new {@code RuntimeWrapperException} with the given cause. */
  public RuntimeWrapperException(Throwable cause) {
    super(cause);
  }
}
