/*
 * Immutable set of exactly one non-null element. Membership, hashing and printing all delegate to
 * that element, and both iteration and asList expose it alone.
 */
package unnamed;

import java.util.Objects;

public final class SingletonImmutableSet extends SetSource {
  public final transient Object element;

  public SingletonImmutableSet(Object element) {
    // Null is rejected at construction, so the later calls on element never meet null.
    this.element = Objects.requireNonNull(element);
  }

  @Override
  public final int size() {
    return 1;
  }

  @Override
  public final boolean contains(Object target) {
    return element.equals(target);
  }

  @Override
  public final UnmodifiableIterator iterator() {
    return new SingleItemIterator(element);
  }

  @Override
  public final ImmutableList asList() {
    return ImmutableList.of(element);
  }

  @Override
  public final int copyIntoArray(int offset, Object[] array) {
    // Writes the element at offset and returns the next free index; offset 3 returns 4. The caller
    // must size the array.
    array[offset] = element;
    return offset + 1;
  }

  @Override
  public final int hashCode() {
    // Equals the element's hash, which keeps the Set rule that a set's hash is the sum of its
    // elements' hashes.
    return element.hashCode();
  }

  @Override
  public final boolean isPartialView() {
    return false;
  }

  @Override
  public final String toString() {
    String elementToString = element.toString();
    // An element that prints as abc gives [abc].
    return new StringBuilder(MessageHelper.lengthPlus(2, elementToString)).append('[').append(elementToString).append(']').toString();
  }
}
