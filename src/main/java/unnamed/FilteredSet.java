/*
 * Live view of a Set that shows only the elements the predicate accepts. It stores nothing itself,
 * so each query asks or walks the delegate and each change writes through to it. Adds must pass
 * the predicate or fail with IllegalArgumentException. clear, remove, removeAll and retainAll
 * touch only accepted elements and leave the rest of the delegate in place. size tests every
 * delegate element on each call.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
  public final Collection delegate;
  public final ObjectPredicate predicate;

  public FilteredSet(Set set, ObjectPredicate objectPredicate) {
    this.delegate = set;
    this.predicate = objectPredicate;
  }

  @Override // java.util.Collection
  public final boolean add(Object obj) {
    ObjectPredicate objectPredicate = this.predicate;
    // A rejected element throws instead of returning false, so nothing outside the filter can
    // enter through the view.
    if (objectPredicate.apply(obj)) {
      return this.delegate.add(obj);
    }
    throw new IllegalArgumentException();
  }

  @Override // java.util.Collection
  public final boolean addAll(Collection collection) {
    // Every element is tested before any is added, so one rejected element leaves the delegate
    // unchanged.
    Iterator it = collection.iterator();
    while (it.hasNext()) {
      if (!this.predicate.apply(it.next())) {
        throw new IllegalArgumentException();
      }
    }
    return this.delegate.addAll(collection);
  }

  @Override // java.util.Collection
  public final void clear() {
    Collection collection = this.delegate;
    boolean randomAccess = collection instanceof RandomAccess;
    ObjectPredicate objectPredicate = this.predicate;
    int i = 0;
    // Lists without random access, and all other collections, take the iterator path, which
    // removes matches one at a time.
    if (!randomAccess || !(collection instanceof List)) {
      Iterator it = collection.iterator();
      objectPredicate.getClass();
      while (it.hasNext()) {
        if (objectPredicate.apply(it.next())) {
          it.remove();
        }
      }
      return;
    }
    // Moves the elements that do not match to the front, then drops the tail.
    List list = (List) collection;
    objectPredicate.getClass();
    int writeIndex = 0;
    while (i < list.size()) {
      Object obj = list.get(i);
      if (!objectPredicate.apply(obj)) {
        // While nothing has been dropped yet, writeIndex equals i and no write is needed. Example
        // with a predicate accepting uppercase: [a, B, c, D] keeps a at 0, moves c from 2 to 1,
        // ends with writeIndex 2 and cuts the tail, giving [a, c].
        if (i > writeIndex) {
          try {
            list.set(writeIndex, obj);
          } catch (IllegalArgumentException | UnsupportedOperationException e) {
            // If the list refuses set, the remaining work goes to ArrayUtils.removeMatchingFrom
            // with the current write and read positions.
            ArrayUtils.removeMatchingFrom(list, objectPredicate, writeIndex, i);
            return;
          }
        }
        writeIndex++;
      }
      i++;
    }
    list.subList(writeIndex, list.size()).clear();
  }

  @Override // java.util.Collection
  public final boolean contains(Object obj) {
    Collection collection = this.delegate;
    collection.getClass();
    boolean found = false;
    try {
      // A delegate that throws ClassCastException or NullPointerException for the argument is
      // treated as not holding it.
      found = collection.contains(obj);
    } catch (ClassCastException | NullPointerException e) {
    }
    if (found) {
      // Being present in the delegate is not enough; the element must also pass the predicate to
      // count as part of the view.
      return this.predicate.apply(obj);
    }
    return false;
  }

  @Override // java.util.Collection
  public final boolean containsAll(Collection collection) {
    Iterator it = collection.iterator();
    while (it.hasNext()) {
      if (!contains(it.next())) {
        return false;
      }
    }
    return true;
  }

  @Override // java.util.Set, java.util.Collection
  public final boolean equals(Object obj) {
    // Comparison and hashing go through this view, not through the delegate.
    return AppUtils.setEquals(this, obj);
  }

  @Override // java.util.Set, java.util.Collection
  public final int hashCode() {
    return AppUtils.hashSetCode(this);
  }

  @Override // java.util.Collection
  public final boolean isEmpty() {
    Iterator it = this.delegate.iterator();
    ObjectPredicate objectPredicate = this.predicate;
    ArrayUtils.checkNotNull(objectPredicate, "predicate");
    int i = 0;
    // i ends as the index of the first accepted element, or -1 when none is found. The loop stops
    // at the first match, and the view counts as empty only for -1.
    while (true) {
      if (it.hasNext()) {
        if (objectPredicate.apply(it.next())) {
          break;
        }
        i++;
      } else {
        i = -1;
        break;
      }
    }
    if (i != -1) {
      return false;
    }
    return true;
  }

  @Override // java.util.Collection, java.util.Set, java.lang.Iterable
  public final Iterator iterator() {
    Iterator it = this.delegate.iterator();
    it.getClass();
    ObjectPredicate objectPredicate = this.predicate;
    objectPredicate.getClass();
    return new FilteredIterator(it, objectPredicate);
  }

  @Override // java.util.Collection
  public final boolean remove(Object obj) {
    // Only elements visible in the view are removed, so a delegate element that the predicate
    // rejects survives remove.
    if (contains(obj) && this.delegate.remove(obj)) {
      return true;
    }
    return false;
  }

  @Override // java.util.Collection
  public final boolean removeAll(Collection collection) {
    Iterator it = this.delegate.iterator();
    boolean changed = false;
    while (it.hasNext()) {
      Object next = it.next();
      // Example: delegate {1, 2, 3}, a predicate accepting odd numbers, argument {2, 3}. Only 3 is
      // removed, since 2 is outside the view.
      if (this.predicate.apply(next) && collection.contains(next)) {
        it.remove();
        changed = true;
      }
    }
    return changed;
  }

  @Override // java.util.Collection
  public final boolean retainAll(Collection collection) {
    Iterator it = this.delegate.iterator();
    boolean changed = false;
    while (it.hasNext()) {
      Object next = it.next();
      // Example: delegate {1, 2, 3}, the odd-number predicate, argument {1}. 3 is removed and 2
      // stays, because retaining is decided only among accepted elements.
      if (this.predicate.apply(next) && !collection.contains(next)) {
        it.remove();
        changed = true;
      }
    }
    return changed;
  }

  @Override // java.util.Collection
  public final int size() {
    int i = 0;
    for (Object obj : this.delegate) {
      if (this.predicate.apply(obj)) {
        i++;
      }
    }
    return i;
  }

  @Override // java.util.Collection
  public final Object[] toArray() {
    // Elements are copied through the filtered iterator, so the array holds only accepted ones, in
    // delegate iteration order.
    FilteredIterator filteredIterator = (FilteredIterator) iterator();
    ArrayList arrayList = new ArrayList();
    while (filteredIterator.hasNext()) {
      arrayList.add(filteredIterator.next());
    }
    return arrayList.toArray();
  }

  @Override // java.util.Collection
  public final Object[] toArray(Object[] objArr) {
    FilteredIterator filteredIterator = (FilteredIterator) iterator();
    ArrayList arrayList = new ArrayList();
    while (filteredIterator.hasNext()) {
      arrayList.add(filteredIterator.next());
    }
    return arrayList.toArray(objArr);
  }
}
