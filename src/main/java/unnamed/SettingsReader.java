/*
 * Typed reads over getParam: each getter returns its default when the key maps to null, otherwise
 * casts the value, so a value of another type throws ClassCastException.
 */
package unnamed;

public abstract class SettingsReader implements ValueBag {
  public final boolean getBoolean(String key, boolean defaultValue) {
    Object value = this.getParam(key);
    boolean result;
    if (value == null) {
      result = defaultValue;
    } else {
      result = (Boolean)value;
    }

    return result;
  }

  /**
   * Takes the default before the key, the reverse of getBoolean.
   */
  public final int getInt(int defaultValue, String key) {
    Object value = this.getParam(key);
    int result;
    if (value == null) {
      result = defaultValue;
    } else {
      result = (Integer)value;
    }

    return result;
  }
}
