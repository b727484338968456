/*
 * NavigableMap view of a multimap's per-key value collections, backed by the NavigableMap held in
 * backingMap. Navigation queries go to that delegate, and found entries pass through wrapEntry,
 * while missing ones come back as null. Range and descending views wrap the delegate's own view in
 * a new MultimapNavigableMap with the same owner, so they stay live over the same storage. Polling
 * copies a key's values into a fresh collection from the owner's collectionFactory, removes the
 * key, and returns an unmodifiable snapshot.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;

public final class MultimapNavigableMap extends SortedMultimapAsMap implements NavigableMap {
   public final MultiValueMap owner;

   public MultimapNavigableMap(MultiValueMap owner, NavigableMap map) {
      super(owner, map);
      this.owner = owner;
   }

   @Override
   public final SortedSet createSortedKeySet() {
      // The key set is a NavigableKeySet over the same owner and delegate, so it reflects later
      // changes to the map.
      return new NavigableKeySet(this.owner, this.delegate());
   }

   @Override
   public final SortedSet createKeySet() {
      return (NavigableSet) super.createKeySet();
   }

   @Override
   public final Map.Entry ceilingEntry(Object key) {
      Map.Entry entry = this.delegate().ceilingEntry(key);
      return entry == null ? null : this.wrapEntry(entry);
   }

   @Override
   public final Object ceilingKey(Object key) {
      // Key-only lookups return the delegate's key directly, since keys need no wrapping.
      return this.delegate().ceilingKey(key);
   }

   @Override
   public final NavigableSet descendingKeySet() {
      // Taking the key set from the descending view gives the keys in reverse order.
      return ((MultimapNavigableMap) this.descendingMap()).navigableKeySet();
   }

   @Override
   public final NavigableMap descendingMap() {
      NavigableMap map = this.delegate().descendingMap();
      return new MultimapNavigableMap(this.owner, map);
   }

   /**
    * Returns null when the iterator is empty. For example, key "a" holding [1, 2] yields ("a", [1,
    * 2]) and "a" leaves the map.
    */
   public final ImmutableEntry takeEntry(Iterator iterator) {
      if (!iterator.hasNext()) {
         return null;
      }
      Map.Entry entry = (Map.Entry) iterator.next();
      Collection values = (List) this.owner.collectionFactory.get();
      // The values are copied before iterator.remove, so the returned entry still holds them after
      // the key is gone.
      values.addAll((Collection) entry.getValue());
      iterator.remove();
      Object key = entry.getKey();
      // The factory's collection is treated as a List, and the unmodifiable wrapper keeps callers
      // from changing the snapshot.
      List list = DesugarCollections.unmodifiableList((List) values);
      return new ImmutableEntry(key, list);
   }

   @Override
   public final NavigableMap delegate() {
      // The constructor always passes a NavigableMap, so this cast holds for maps built here.
      return (NavigableMap) (SortedMap) backingMap;
   }

   @Override
   public final Map.Entry firstEntry() {
      Map.Entry entry = this.delegate().firstEntry();
      return entry == null ? null : this.wrapEntry(entry);
   }

   @Override
   public final Map.Entry floorEntry(Object key) {
      Map.Entry entry = this.delegate().floorEntry(key);
      return entry == null ? null : this.wrapEntry(entry);
   }

   @Override
   public final Object floorKey(Object key) {
      return this.delegate().floorKey(key);
   }

   @Override
   public final SortedMap headMap(Object toKey) {
      // The single-argument forms keep SortedMap's bounds: headMap excludes toKey, subMap includes
      // fromKey and excludes toKey, and tailMap includes fromKey.
      return this.headMap(toKey, false);
   }

   @Override
   public final Map.Entry higherEntry(Object key) {
      Map.Entry entry = this.delegate().higherEntry(key);
      return entry == null ? null : this.wrapEntry(entry);
   }

   @Override
   public final Object higherKey(Object key) {
      return this.delegate().higherKey(key);
   }

   @Override
   public final Set keySet() {
      return (NavigableSet) super.createKeySet();
   }

   @Override
   public final Map.Entry lastEntry() {
      Map.Entry entry = this.delegate().lastEntry();
      return entry == null ? null : this.wrapEntry(entry);
   }

   @Override
   public final Map.Entry lowerEntry(Object key) {
      Map.Entry entry = this.delegate().lowerEntry(key);
      return entry == null ? null : this.wrapEntry(entry);
   }

   @Override
   public final Object lowerKey(Object key) {
      return this.delegate().lowerKey(key);
   }

   @Override
   public final NavigableSet navigableKeySet() {
      return (NavigableSet) super.createKeySet();
   }

   @Override
   public final Map.Entry pollFirstEntry() {
      // This view's entry iterator runs in ascending key order, so its first element is the lowest
      // key.
      return this.takeEntry(((EntrySetView) this.entrySet()).iterator());
   }

   @Override
   public final Map.Entry pollLastEntry() {
      // Iterating the descending view makes this map's highest key come first, and removing
      // through that view changes the shared storage.
      return this.takeEntry(((EntrySetView) ((MultimapAsMap) this.descendingMap()).entrySet()).iterator());
   }

   @Override
   public final SortedMap subMap(Object fromKey, Object toKey) {
      return this.subMap(fromKey, true, toKey, false);
   }

   @Override
   public final SortedMap tailMap(Object fromKey) {
      return this.tailMap(fromKey, true);
   }

   @Override
   public final NavigableMap headMap(Object toKey, boolean inclusive) {
      NavigableMap map = this.delegate().headMap(toKey, inclusive);
      return new MultimapNavigableMap(this.owner, map);
   }

   @Override
   public final NavigableMap subMap(Object fromKey, boolean fromInclusive, Object toKey, boolean toInclusive) {
      NavigableMap map = this.delegate().subMap(fromKey, fromInclusive, toKey, toInclusive);
      return new MultimapNavigableMap(this.owner, map);
   }

   @Override
   public final NavigableMap tailMap(Object fromKey, boolean inclusive) {
      NavigableMap map = this.delegate().tailMap(fromKey, inclusive);
      return new MultimapNavigableMap(this.owner, map);
   }
}
