/*
 * Presents a multimap as a Map from each key to its list of values, reading and writing through
 * map, which is either the owner's whole map or a narrower one. Values handed out are lists
 * wrapped together with the owner and key, so edits made through them go back to the owner. The
 * entry-set and values views are built on first use and cached here, while the key set is cached
 * on the owner.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.RandomAccess;
import java.util.Set;
import java.util.SortedMap;

public class MultimapAsMap extends AbstractMap {
  public transient EntrySetView entrySetView;
  public final transient Map map;
  public final MultiValueMap owner;
  public transient ValuesView valuesView;

  public MultimapAsMap(MultiValueMap multimapView, Map map) {
    this.owner = multimapView;
    this.map = map;
  }

  public final ImmutableEntry wrapEntry(Map.Entry entry) {
    Object key = entry.getKey();
    Collection value = (Collection) entry.getValue();
    MultiValueMap multimap = this.owner;
    multimap.getClass();
    List list = (List) value;
    // Lists supporting RandomAccess get the RandomAccessWrappedList form, so callers keep indexed
    // access.
    WrappedList wrapped = list instanceof RandomAccess ? new RandomAccessWrappedList(multimap, key, list, null) : new WrappedList(multimap, key, list, null);
    return new ImmutableEntry(key, wrapped);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final void clear() {
    MultiValueMap multimap = this.owner;
    Map map2 = multimap.map;
    Map map3 = this.map;
    // Clearing the owner's whole map is left to clearAll. A narrower map is emptied entry by
    // entry, so each removal goes through EntryIterator's remove.
    if (map3 == map2) {
      multimap.clearAll();
      return;
    }
    EntryIterator entryIterator = new EntryIterator(this);
    while (entryIterator.hasNext()) {
      entryIterator.next();
      entryIterator.remove();
    }
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final boolean containsKey(Object obj) {
    Map map = this.map;
    map.getClass();
    boolean found = false;
    try {
      // Keys the map cannot handle count as absent instead of throwing.
      found = map.containsKey(obj);
    } catch (ClassCastException | NullPointerException e) {
    }
    return found;
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Set entrySet() {
    EntrySetView multimapAsMapEntries = this.entrySetView;
    if (multimapAsMapEntries == null) {
      multimapAsMapEntries = new EntrySetView(this);
      this.entrySetView = multimapAsMapEntries;
    }
    return multimapAsMapEntries;
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Comparison, hashing and toString follow the backing map directly.
    return this.map.equals(obj);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Object get(Object obj) {
    Map map = this.map;
    map.getClass();
    Object value = null;
    try {
      value = map.get(obj);
    } catch (ClassCastException | NullPointerException e) {
    }
    Collection collection = (Collection) value;
    // A key with no entry gives null rather than an empty list.
    if (collection == null) {
      return null;
    }
    MultiValueMap multimap = this.owner;
    multimap.getClass();
    List list = (List) collection;
    if (list instanceof RandomAccess) {
      return new RandomAccessWrappedList(multimap, obj, list, null);
    }
    return new WrappedList(multimap, obj, list, null);
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final int hashCode() {
    return this.map.hashCode();
  }

  @Override // java.util.AbstractMap, java.util.Map
  public Set keySet() {
    // The key set is built from the owner's whole map, not from this.map. Its kind follows that
    // map: navigable first, then sorted, then plain.
    MultiValueMap multimap = this.owner;
    KeySetView keySet = multimap.keySetView;
    if (keySet == null) {
      Map rbTreeMultimap = multimap.map;
      if (rbTreeMultimap instanceof NavigableMap) {
        keySet = new NavigableKeySet(multimap, (NavigableMap)multimap.map);
      } else if (rbTreeMultimap instanceof SortedMap) {
        keySet = new SortedKeySetView(multimap, (SortedMap)multimap.map);
      } else {
        keySet = new KeySetView(multimap, multimap.map);
      }
      multimap.keySetView = keySet;
    }
    return keySet;
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Object remove(Object obj) {
    // Example: if key k maps to [1, 2], remove(k) returns a new list [1, 2] made by the owner's
    // collectionFactory. It then lowers totalSize by 2 and empties the old list object.
    Collection collection = (Collection) this.map.remove(obj);
    if (collection == null) {
      return null;
    }
    MultiValueMap multimap = this.owner;
    List arrayList = (List) multimap.collectionFactory.get();
    arrayList.addAll(collection);
    multimap.totalSize -= collection.size();
    collection.clear();
    return arrayList;
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final int size() {
    return this.map.size();
  }

  @Override // java.util.AbstractMap
  public final String toString() {
    return this.map.toString();
  }

  @Override // java.util.AbstractMap, java.util.Map
  public final Collection values() {
    ValuesView multimapAsMapValues = this.valuesView;
    if (multimapAsMapValues == null) {
      multimapAsMapValues = new ValuesView(this);
      this.valuesView = multimapAsMapValues;
    }
    return multimapAsMapValues;
  }
}
