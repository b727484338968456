/*
 * Static bridge that returns the Collection made by calling the given ap object's a method on the
 * argument.
 */
package unnamed;

import java.util.Collection;

public abstract class CollectionUtil {

  public static Collection asCollection(com.applovin.exoplayer2.common.a.ap c, Object iterable) {
    return c.a(iterable);
  }
  
}
