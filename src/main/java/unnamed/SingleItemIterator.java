/*
 * An iterator over exactly one value: hasNext is true until next has been called once, that call
 * returns the value even if it is null, and any later call throws NoSuchElementException.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends UnmodifiableIterator {
  public final Object value;
  public boolean consumed;

  public SingleItemIterator(Object value) {
    this.value = value;
  }

  @Override
  public final boolean hasNext() {
    return !consumed;
  }

  @Override
  public final Object next() {
    if (consumed) {
      throw new NoSuchElementException();
    }
    consumed = true;
    return value;
  }
}
