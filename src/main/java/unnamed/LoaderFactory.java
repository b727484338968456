/*
 * Produces cancel actions that wrap the stored factory and a value in a ReceiveElement, together
 * with the CoroutineContext of the continuation.
 */
package unnamed;

public final class LoaderFactory extends ReceiveElement2 {
  public final CancelAction factory;

  public LoaderFactory(ContinuationImpl continuation, CancelAction factory) {
    super(continuation);
    this.factory = factory;
  }

  @Override
  public final CancelAction createCancelAction(Object value) {
    CoroutineContext context = ((ContinuationImpl) this.continuation).context;
    return new ReceiveElement(this.factory, value, context);
  }
}
