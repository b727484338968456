// Replacement for the push SDK's JSON id comparison helper: ids read from JSON arrays may come
// back as String or as Number, so both sides are compared as text.
package unnamed;

import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** JSON null becomes "null"; any other value its text. */
    public static String normalize(Object value) {
        return value == null || value == JSONObject.NULL ? "null" : value.toString();
    }
}
