/*
 * Abstract base that joins KeyProvider with Serializable and declares no members of its own.
 */
package unnamed;

import java.io.Serializable;

public abstract class BaseSerializableKey implements KeyProvider, Serializable {
}
