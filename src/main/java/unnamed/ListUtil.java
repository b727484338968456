/*
 * Sorts a list in natural order, skipping the sort when it has 0 or 1 elements.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public abstract class ListUtil extends ListUtilBase {

	public static void sortList(List list) {
		if (list.size() > 1) {
			Collections.sort(list);
		}
	}

}
