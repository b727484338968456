/*
 * Keeps up to four reusable buffers in a shared array guarded by the array's own lock. obtain
 * hands out a pooled buffer or a new one, and recycle resets a buffer and puts it back.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;

public final class ObjectPool {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    private static final int MAX_POOL_SIZE = 4;
    public static final PooledBuffer[] pool = new PooledBuffer[MAX_POOL_SIZE];

    public static PooledBuffer obtain() {
        synchronized (pool) {
            for (int i = 0; i < MAX_POOL_SIZE; i++) {
                PooledBuffer buffer = pool[i];
                if (buffer != null) {
                    pool[i] = null;
                    return buffer;
                }
            }
            return new PooledBuffer();
        }
    }

    public static ArrayList recycle(PooledBuffer buffer) {
        // Copied before the clear below, since the returned tokens would otherwise be emptied
        // along with the buffer.
        ArrayList tokens = new ArrayList((ArrayList) buffer.list);
        ((ArrayList) buffer.list).clear();
        ((HashMap) buffer.keyMap).clear();
        ((HashMap) buffer.valueMap).clear();
        ((StringBuilder) buffer.builder).setLength(0);
        buffer.tag = null;
        buffer.inUse = false;
        synchronized (pool) {
            for (int i = 0; i < MAX_POOL_SIZE; i++) {
                if (pool[i] == null) {
                    pool[i] = buffer;
                    // When all four slots are full, the buffer is not stored and is left for
                    // garbage collection.
                    break;
                }
            }
        }
        return tokens;
    }
}
