/*
 * Waiter check that compares the source's current state with the expected object by reference:
 * prepare returns null on a match and NumberCaster.notMatched otherwise.
 */
package unnamed;

public final class StateCheckFunction extends LinkedWaiter {
   public final CoroutineBase source;
   public final Object expected;

   public StateCheckFunction(WaiterNode node, CoroutineBase source, Selectable expected) {
      super(node);
      this.source = source;
      this.expected = expected;
   }

   @Override
   public final StateSymbol prepare(Object affected) {
      return this.source.state() == this.expected ? null : NumberCaster.notMatched;
   }
}
