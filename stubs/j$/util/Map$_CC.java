// Replacement for the desugared-library companion j$.util.Map$-CC (spelt Map$_CC by the callers):
// the java.util.Map default methods as static helpers. They use only entrySet/get/containsKey, so a
// map that forwards its own forEach/getOrDefault here does not call back into itself.
package j$.util;

import java.util.Map;
import java.util.function.BiConsumer;

public final class Map$_CC {
    private Map$_CC() {
    }

    public static <K, V> void $default$forEach(Map<K, V> map, BiConsumer<? super K, ? super V> action) {
        java.util.Objects.requireNonNull(action);
        for (Map.Entry<K, V> entry : map.entrySet()) {
            action.accept(entry.getKey(), entry.getValue());
        }
    }

    public static <K, V> V $default$getOrDefault(Map<K, V> map, Object key, V defaultValue) {
        V value = map.get(key);
        return (value != null || map.containsKey(key)) ? value : defaultValue;
    }
}
