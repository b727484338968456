/*
 * Abstract handler that keeps a fixed parent link, with subclasses implementing process over a
 * BitList and a byte array.
 */
package unnamed;

public abstract class ChainedHandler {
  public static final BitPattern EMPTY_RESULT = new BitPattern(null, 0, 0);
  public final ChainedHandler parent;

  public ChainedHandler(ChainedHandler parent) {
    this.parent = parent;
  }

  public abstract void process(BitList bits, byte[] data);
}
