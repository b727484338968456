/*
 * Iterator adapter that yields the values of a delegate iterator over map entries. remove is
 * passed through, so it removes the current entry from the underlying map.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class ValuesIterator implements Iterator<Object> {
  public final Iterator delegate;

  public ValuesIterator(Iterator delegate) {
    this.delegate = Objects.requireNonNull(delegate);
  }

  @Override
  public boolean hasNext() {
    return delegate.hasNext();
  }

  @Override
  public Object next() {
    // Each element must be a Map.Entry; otherwise this cast throws ClassCastException.
    return ((Map.Entry) delegate.next()).getValue();
  }

  @Override
  public void remove() {
    delegate.remove();
  }
}
