/*
 * Live Set view over a NodeMap whose kind sets its role: kind 0 acts as an entry set of Map.Entry
 * objects, and any other kind acts as a key set. Lookups, iteration, removal and clearing all go
 * straight to the backing map, so changes show in both directions, and size reports the map's
 * entryCount.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapCollectionView2 extends AbstractSet {
    public final NodeMap map;
    public final int kind;

    public MapCollectionView2(NodeMap nodeMap, int i) {
        super();
        this.kind = i;
        this.map = nodeMap;
    }

    @Override
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.kind) {
            case 0:
                // An entry is present only when its key maps to a node whose value is the same
                // object or is equal to the entry's value; a null node value matches only a null
                // entry value.
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    MapNode node = null;
                    // A null key counts as absent and is never passed to getKey.
                    if (key != null) {
                        try {
                            node = map.getKey(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }
                    if (node != null) {
                        Object nodeValue = node.value;
                        Object entryValue = entry.getValue();
                        if (nodeValue != entryValue) {
                            if (nodeValue == null || !nodeValue.equals(entryValue)) {
                                node = null;
                            }
                        }
                    }
                    if (node != null) {
                        z = true;
                    }
                }
                return z;
            default:
                // Key-set mode uses the map's own containsKey.
                return this.map.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return new EntryIterator2(this.map, 0);
            default:
                return new EntryIterator2(this.map, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        switch (this.kind) {
            case 0:
                // Removes only on an exact key-and-value match, using the same test as contains;
                // removing the entry k=2 while k maps to 3 returns false and leaves the map
                // unchanged.
                boolean z = false;
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    MapNode node = null;
                    if (key != null) {
                        try {
                            node = map.getKey(key, false);
                        } catch (ClassCastException e) {
                            node = null;
                        }
                    }
                    if (node != null) {
                        Object nodeValue = node.value;
                        Object entryValue = entry.getValue();
                        if (nodeValue != entryValue) {
                            if (nodeValue == null || !nodeValue.equals(entryValue)) {
                                node = null;
                            }
                        }
                    }
                    if (node != null) {
                        z = true;
                        // The node found by the lookup is unlinked directly, so there is no second
                        // search by key.
                        map.removeNode(node, true);
                    }
                }
                return z;
            default:
                // Key-set removal: a null key or one of a type the map cannot compare finds
                // nothing and returns false; otherwise the node is removed and true is returned.
                MapNode found = null;
                if (obj != null) {
                    try {
                        found = map.getKey(obj, false);
                    } catch (ClassCastException e) {
                    }
                }
                if (found != null) {
                    this.map.removeNode(found, true);
                }
                return found != null;
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                return this.map.entryCount;
            default:
                return this.map.entryCount;
        }
    }
}
