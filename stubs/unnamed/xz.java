/*
 * Replacement for Apache HttpClient's HttpClientContext under the name the app's shrinker gave
 * it: c(context) adapts any context, b(type, name) reads an attribute of that type (null when
 * absent or of another type), j(value, name) sets one. Attributes it does not hold are read
 * from the adapted context.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class xz implements zz {
    private final zz parent;
    private final Map<String, Object> attributes = new HashMap<>();

    public xz(zz parent) {
        this.parent = parent;
    }

    public static xz c(zz context) {
        return context instanceof xz ? (xz) context : new xz(context);
    }

    @Override
    public Object a(String id) {
        Object value = attributes.get(id);
        return value != null || parent == null ? value : parent.a(id);
    }

    public Object b(Class type, String id) {
        Object value = a(id);
        // A value of another type gives null here; HttpClient's context casts it and throws
        // ClassCastException.
        return type.isInstance(value) ? value : null;
    }

    public void j(Object value, String id) {
        attributes.put(id, value);
    }
}
