/*
 * Exposes a BackingMap as a live set of either its entries or its keys. Reads and removals go
 * straight to the backing map, so changes show through both ways, while add and addAll always
 * throw UnsupportedOperationException. The remove, removeAll and retainAll calls run
 * checkIsMutable on the backing map before changing anything. Size, emptiness and clearing are the
 * same in both modes.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * View over a backing map: mode 0 is the entry set, any other mode the key set.
 */
public final class MapCollectionView extends SizedSet
{
	public final int mode;
	public final BackingMap backing;

	public MapCollectionView(BackingMap backing, int mode)
	{
		super();
		this.mode = mode;
		// Both branches reject a null backing map; the mode only matters in later calls.
		switch (mode)
		{
			case 0:
				Preconditions2.checkNotNullParameter(backing, "backing");
				this.backing = backing;
				break;
			default:
				Preconditions2.checkNotNullParameter(backing, "backing");
				this.backing = backing;
				break;
		}
	}

	@Override
	public final boolean add(Object element)
	{
		switch (mode)
		{
			case 0:
				// Entry mode checks the argument's type and nullness before refusing, so a
				// non-entry argument fails with ClassCastException rather than
				// UnsupportedOperationException.
				Preconditions2.checkNotNullParameter((Map.Entry) element, "element");
				throw new UnsupportedOperationException();
			default:
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public final boolean addAll(Collection elements)
	{
		switch (mode)
		{
			case 0:
				Preconditions2.checkNotNullParameter(elements, "elements");
				throw new UnsupportedOperationException();
			default:
				Preconditions2.checkNotNullParameter(elements, "elements");
				throw new UnsupportedOperationException();
		}
	}

	@Override
	public final void clear()
	{
		switch (mode)
		{
			case 0:
				backing.clear();
				break;
			default:
				backing.clear();
				break;
		}
	}

	@Override
	public final boolean contains(Object element)
	{
		boolean temp = true;
		switch (mode)
		{
			case 0:
				// An argument that is not a Map.Entry can never be in the entry view, so the
				// answer is false without touching the map.
				if (!(element instanceof Map.Entry))
				{
					temp = false;
				} else
				{
					Map.Entry entry = (Map.Entry) element;
					boolean temp2 = true;
					Preconditions2.checkNotNullParameter(entry, "element");
					boolean backingContains = backing.containsEntry(entry);
					if (!backingContains)
						temp2 = false;
					temp = temp2;

					return temp;
				}
				break;
			default:
				// Key mode answers by a plain key lookup, whatever the argument's type.
				return backing.containsKey(element);
		}
		return temp;
	}

	@Override
	public boolean containsAll(Collection elements)
	{
		switch (mode)
		{
			case 0:
				Preconditions2.checkNotNullParameter(elements, "elements");
				// Entry mode hands the whole batch to the backing map, while key mode relies on
				// the superclass.
				return backing.containsAllEntries(elements);
			default:
				return super.containsAll(elements);
		}
	}

	@Override
	public final int computeSize()
	{
		switch (mode)
		{
			case 0:
				return backing.size;
			default:
				return backing.size;
		}
	}

	@Override
	public final boolean isEmpty()
	{
		switch (mode)
		{
			case 0:
				return backing.isEmpty();
			default:
				return this.backing.isEmpty();
		}
	}

	@Override
	public final Iterator iterator()
	{
		switch (mode)
		{
			case 0:
				BackingMap backing = this.backing;
				// The iterator selector is fixed rather than copied from mode, so any nonzero
				// mode, for example 7, still iterates keys with selector 1.
				return new MapIterator(backing, 0);
			default:
				backing = this.backing;
				return new MapIterator(backing, 1);
		}
	}

	@Override
	public final boolean remove(Object element)
	{
		switch (mode)
		{
			case 0:
				boolean temp = false;
				if (element instanceof Map.Entry)
				{
					Map.Entry entry = (Map.Entry) element;
					Preconditions2.checkNotNullParameter(entry, "element");
					BackingMap backing = this.backing;
					backing.checkIsMutable();
					// An entry is removed only if its key is present and the stored value equals
					// the entry's value. For example, removing (a,2) from {a=1} finds index 0, but
					// 1 does not equal 2, so it returns false and the map is unchanged.
					int index = backing.indexOf(entry.getKey());
					if (index >= 0)
					{
						Object[] values = backing.values;
						Preconditions2.checkNotNull(values);
						if (Preconditions2.areEqual(values[index], entry.getValue()))
						{
							backing.removeAt(index);
							temp = true;
						}
					}
				}
				return temp;
			default:
				temp = false;
				BackingMap backing = this.backing;
				backing.checkIsMutable();
				// Key mode removes by key alone; a negative index means the key is absent and the
				// result is false.
				int index = backing.indexOf(element);
				if (index < 0)
				{
					return temp;
				} else
				{
					backing.removeAt(index);
					temp = true;
					break;
				}
		}

		return temp;
	}

	@Override
	public final boolean removeAll(Collection elements)
	{
		switch (mode)
		{
			case 0:
				Preconditions2.checkNotNullParameter(elements, "elements");
				// The mutability check runs before the superclass does any work, even when nothing
				// in the argument matches.
				backing.checkIsMutable();
				return super.removeAll(elements);
			default:
				Preconditions2.checkNotNullParameter(elements, "elements");
				backing.checkIsMutable();
				return super.removeAll(elements);
		}
	}

	@Override
	public final boolean retainAll(Collection elements)
	{
		switch (mode)
		{
			case 0:
				Preconditions2.checkNotNullParameter(elements, "elements");
				backing.checkIsMutable();
				return super.retainAll(elements);
			default:
				Preconditions2.checkNotNullParameter(elements, "elements");
				backing.checkIsMutable();
				return super.retainAll(elements);
		}
	}

}
