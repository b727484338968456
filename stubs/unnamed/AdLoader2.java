/*
 * Replacement for a class that the app's shrinker merged from several library internals, under
 * the name it gave them: Kotlin's null-safe equality (Intrinsics.areEqual) and class references
 * (Reflection), Guava's non-negative argument check, Bugsnag's merge of metadata maps, and the
 * coroutine runtime's RESUME_TOKEN marker. The same class holds the two slots of the app's own
 * full-page ads (primary: the ad loaded for showing, secondary: the one on screen) and is the
 * base class of ItemRequestClient, EmptyComponent and AtomicUpdaterHolder, so it has no abstract
 * member (Guava's atomic-helper methods that AtomicUpdaterHolder overrides need its
 * AbstractFuture/ListenerNode types and come with them).
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AdLoader2 {

    /** Set once the component it stands for has started; null before. */
    public static Object instance;

    public static final AdHolder primary = new AdHolder();
    public static final AdHolder secondary = new AdHolder();

    protected AdLoader2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static int checkValuesPerKey(int value, String name) {
        return requireNonNegative(value, name);
    }

    /**
     * Merges the maps in order: a later value replaces an earlier one unless it is null, and two
     * maps under the same key are merged the same way.
     */
    public static Map mergeMaps(List maps) {
        Map result = new LinkedHashMap();
        for (Object item : maps) {
            if (item == null) {
                continue;
            }
            for (Object object : ((Map) item).entrySet()) {
                Map.Entry entry = (Map.Entry) object;
                Object old = result.get(entry.getKey());
                Object value = entry.getValue();
                if (old instanceof Map && value instanceof Map) {
                    result.put(entry.getKey(), mergeMaps(java.util.Arrays.asList(old, value)));
                } else if (value != null) {
                    result.put(entry.getKey(), value);
                }
            }
        }
        return result;
    }

    /** The class as Kotlin compares class references: a primitive counts as its wrapper class. */
    public static Class toKClass(KClassHolder reference) {
        Class type = ((ClassProvider) reference).getType();
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == char.class) return Character.class;
        if (type == byte.class) return Byte.class;
        if (type == short.class) return Short.class;
        return Void.class;
    }
}
