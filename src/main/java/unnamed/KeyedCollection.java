/*
 * Collection contract that also exposes its keys as a Set.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface KeyedCollection extends Collection  {
    public abstract Set keySet();
}
