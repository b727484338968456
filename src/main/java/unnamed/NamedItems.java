/*
 * Pairs a label with a list of items. Both are fixed at construction, and the list is stored
 * exactly as passed.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.List;

public final class NamedItems
{

	public static final int DEFAULT_VALUE = 0;
	public final String label;
	public final List items;

	static
	{
		DesugarCollections.unmodifiableList(new ArrayList());
	}

	public NamedItems(String label, List items)
	{
		this.label = label;
		this.items = items;
	}

}
