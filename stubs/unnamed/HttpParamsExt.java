/*
 * Replacement for Apache HttpClient's parameter set with typed getters (AbstractHttpParams) under
 * the name the app's shrinker gave it: reads a boolean or int parameter by name through m00.b,
 * falling back to the default when the parameter is not set.
 */
package unnamed;

public abstract class HttpParamsExt implements m00 {

    public boolean getBoolean(String name, boolean defaultValue) {
        Object value = b(name);
        return value == null ? defaultValue : (Boolean) value;
    }

    public int getInt(int defaultValue, String name) {
        Object value = b(name);
        return value == null ? defaultValue : (Integer) value;
    }
}
