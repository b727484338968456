/*
 * Presents a CompactMap as a live Set of its entries in mode 0, or of its keys in any other mode.
 * Operations that look up or remove items first ask the map for delegateOrNull(). When a delegate
 * exists, the call goes to that map's entrySet() or keySet(); otherwise it works on the map's own
 * index, key and value storage. Changes made through the set change the map, and clear and size
 * behave the same in both modes.
 */
package unnamed;

import j$.util.Objects;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSet
{
    /**
     * Backing map; the set holds no entries of its own.
     */
    public final CompactMap map;
    public final int mode;

    public MapViewSet(CompactMap owner, int i)
    {
        super();
        this.mode = i;
        this.map = owner;
    }

    @Override
    public final void clear()
    {
        switch (this.mode)
        {
        case 0:
            map.clear();
            return;
        default:
            map.clear();
            return;
        }
    }

    @Override
    public final boolean contains(Object o)
    {
        boolean result;
        switch (this.mode)
        {
        case 0:
            CompactMap owner = map;
            Map delegate = owner.delegateOrNull();
            if (delegate != null)
            {
                result = delegate.entrySet().contains(o);
            } else
            {
                // Without a delegate, an object matches only if it is a Map.Entry whose key is
                // found and whose value equals the stored value at that index by
                // AdLoader2.valuesEqual.
                if (o instanceof Map.Entry)
                {
                    Map.Entry entry = (Map.Entry)o;
                    Object key = entry.getKey();
                    int i = owner.indexOf(key);
                    if (i != -1 && AdLoader2.valuesEqual(owner.valueArray()[i], entry.getValue()))
                    {
                        return true;
                    }
                }
                result = false;
            }
            break;
        default:
            return map.containsKey(o);
        }
        return result;
    }

    @Override
    public final Iterator iterator()
    {
        switch (this.mode)
        {
        case 0:
            CompactMap entriesOwner = map;
            Map entriesDelegate = entriesOwner.delegateOrNull();
            if (entriesDelegate != null)
            {
                return entriesDelegate.entrySet().iterator();
            }
            // Argument 1 makes the iterator yield entries, while 0 in the key branch yields keys.
            return new CompactMapIterator(entriesOwner, 1);
        default:
            CompactMap keysOwner = map;
            Map keysDelegate = keysOwner.delegateOrNull();
            if (keysDelegate != null)
            {
                return keysDelegate.keySet().iterator();
            }
            return new CompactMapIterator(keysOwner, 0);
        }
    }

    @Override
    public final boolean remove(Object o)
    {
        boolean result;
        switch (this.mode)
        {
        case 0:
            CompactMap entriesOwner = map;
            Map entriesDelegate = entriesOwner.delegateOrNull();
            if (entriesDelegate != null)
            {
                result = entriesDelegate.entrySet().remove(o);
            } else
            {
                if (o instanceof Map.Entry)
                {
                    Map.Entry entry = (Map.Entry)o;
                    // When needsAllocation() reports true nothing is searched and the result is
                    // false.
                    if (!entriesOwner.needsAllocation())
                    {
                        Object key = entry.getKey();
                        Object value = entry.getValue();
                        int mask = entriesOwner.hashMask();
                        Object table = entriesOwner.table;
                        Objects.requireNonNull(table);
                        int index = TypeUtils.removeEntry(key, value, mask, table, entriesOwner.entryArray(), entriesOwner.keyArray(), entriesOwner.valueArray());
                        // Only a match, an index other than -1, calls moveLastEntry with that
                        // index and the mask, decrements entryCount and advances modCount; a miss
                        // changes nothing.
                        if (index != -1)
                        {
                            entriesOwner.moveLastEntry(index, mask);
                            entriesOwner.entryCount--;
                            entriesOwner.modCount += 32;
                            return true;
                        }
                    }
                }
                result = false;
            }
            break;
        default:
            CompactMap keysOwner = (CompactMap)map;
            Map keysDelegate = keysOwner.delegateOrNull();
            // removeKey reports a miss by returning the CompactMap.NOT_FOUND sentinel, which is
            // compared by identity.
            result = keysDelegate != null ? keysDelegate.keySet().remove(o) : keysOwner.removeKey(o) != CompactMap.NOT_FOUND;
            break;
        }
        return result;
    }

    @Override
    public final int size()
    {
        switch (this.mode)
        {
        case 0:
            return map.size();
        default:
            return map.size();
        }
    }
}
