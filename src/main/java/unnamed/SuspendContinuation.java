/*
 * Continuation that records the value it is resumed with in result and sets the sign bit of label
 * while keeping its low bits. It then calls the owner's runIntercepted again with itself.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationImpl2 {
  public qt0 continuation;
  public int label;
  public final MultiTypeHelper owner;
  public Object result;

  public SuspendContinuation(MultiTypeHelper multiTypeHelper, Continuation2 continuation2) {
    super(continuation2);
    this.owner = multiTypeHelper;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 0x80000000;
    return this.owner.runIntercepted(null, this);
  }
}
