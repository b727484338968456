/*
 * Copies a Kotlin Sequence into a List, walking it once and picking the result by size:
 * EmptyList.INSTANCE when empty, AppUtils2.singletonListOf for one element, a new ArrayList
 * otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.sequences.Sequence;

public abstract class ListUtils extends AppUtils2 {
  public static List toList(Sequence source) {
    Iterator iterator = source.iterator();
    if (!iterator.hasNext()) {
      return EmptyList.INSTANCE;
    } else {
      Object first = iterator.next();
      // A sequence a, b reaches the ArrayList branch and yields [a, b] in sequence order.
      if (!iterator.hasNext()) {
        return AppUtils2.singletonListOf(first);
      } else {
        ArrayList list = new ArrayList<>();
        list.add(first);

        while (iterator.hasNext()) {
          list.add(iterator.next());
        }

        return list;
      }
    }
  }
}
