/*
 * A navigable key-set view over a NavigableMap tied to a MultiValueMap owner. Lookups such as
 * floor and ceiling delegate to the map's key methods. Every range or descending view wraps the
 * matching submap in a new NavigableKeySet with the same owner, so each view stays backed by the
 * original map.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.SortedMap;
import java.util.SortedSet;

public final class NavigableKeySet extends SortedKeySetView implements NavigableSet {
   public final MultiValueMap owner;

   public NavigableKeySet(MultiValueMap owner, NavigableMap map) {
      super(owner, map);
      this.owner = owner;
   }

   @Override
   public final Object ceiling(Object key) {
      // With keys {1, 3, 5}, ceiling(4) is 5 and floor(4) is 3, while higher(5) and lower(1) are
      // both null.
      return this.backingMap().ceilingKey(key);
   }

   @Override
   public final Iterator descendingIterator() {
      // Builds a descending view and returns its iterator; pollLast relies on this to reach the
      // largest key.
      return ((KeySetView) this.descendingSet()).iterator();
   }

   @Override
   public final NavigableSet descendingSet() {
      NavigableMap descending = this.backingMap().descendingMap();
      return new NavigableKeySet(this.owner, descending);
   }

   @Override
   public final NavigableMap backingMap() {
      // Casts the inherited map field. This class always passes a NavigableMap to its superclass
      // constructor, whether it is the original map, a submap or the descending map.
      return (NavigableMap) (SortedMap) this.map;
   }

   @Override
   public final Object floor(Object key) {
      return this.backingMap().floorKey(key);
   }

   @Override
   public final SortedSet headSet(Object toKey) {
      // The single-argument range methods follow the SortedSet defaults. headSet excludes toKey,
      // subSet includes fromKey and excludes toKey, and tailSet includes fromKey.
      return this.headSet(toKey, false);
   }

   @Override
   public final Object higher(Object key) {
      return this.backingMap().higherKey(key);
   }

   @Override
   public final Object lower(Object key) {
      return this.backingMap().lowerKey(key);
   }

   @Override
   public final Object pollFirst() {
      // The key is removed through the iterator's remove, so polling uses the same removal path as
      // iteration. On an empty set this returns null.
      KeySetIterator iterator = (KeySetIterator) this.iterator();
      if (iterator.hasNext()) {
         Object first = iterator.next();
         iterator.remove();
         return first;
      } else {
         return null;
      }
   }

   @Override
   public final Object pollLast() {
      // Mirrors pollFirst on the descending view, so it removes and returns the largest key, or
      // null when the set is empty.
      Iterator iterator = this.descendingIterator();
      if (iterator.hasNext()) {
         Object last = iterator.next();
         iterator.remove();
         return last;
      } else {
         return null;
      }
   }

   @Override
   public final SortedSet subSet(Object fromKey, Object toKey) {
      return this.subSet(fromKey, true, toKey, false);
   }

   @Override
   public final SortedSet tailSet(Object fromKey) {
      return this.tailSet(fromKey, true);
   }

   @Override
   public final NavigableSet headSet(Object toKey, boolean inclusive) {
      NavigableMap head = this.backingMap().headMap(toKey, inclusive);
      return new NavigableKeySet(this.owner, head);
   }

   @Override
   public final NavigableSet subSet(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
      NavigableMap sub = this.backingMap().subMap(fromKey, fromInclusive, toKey, toInclusive);
      return new NavigableKeySet(this.owner, sub);
   }

   @Override
   public final NavigableSet tailSet(Object fromKey, boolean inclusive) {
      NavigableMap tail = this.backingMap().tailMap(fromKey, inclusive);
      return new NavigableKeySet(this.owner, tail);
   }
}
