/*
 * Calls toString on its argument and keeps nothing; null throws NullPointerException.
 */
package unnamed;

import java.io.Serializable;

public final class SerializableHolder {
  public SerializableHolder(Serializable serializable) {
    serializable.toString();
  }
}
