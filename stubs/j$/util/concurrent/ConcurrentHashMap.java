// Replacement for the desugared-library class j$.util.concurrent.ConcurrentHashMap: it is
// java.util.concurrent.ConcurrentHashMap under the j$ name.
package j$.util.concurrent;

import java.util.Map;

public class ConcurrentHashMap<K, V> extends java.util.concurrent.ConcurrentHashMap<K, V> {
    public ConcurrentHashMap() {
    }

    public ConcurrentHashMap(Map<? extends K, ? extends V> map) {
        super(map);
    }
}
