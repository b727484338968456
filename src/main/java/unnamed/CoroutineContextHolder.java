/*
 * Serializable carrier for an array of coroutine contexts whose readResolve replaces the holder on
 * deserialization. It folds the array with plus, starting from the empty marker, so the stream
 * yields one combined context. An empty array resolves to the marker itself.
 */
package unnamed;

import java.io.Serializable;

public final class CoroutineContextHolder implements Serializable {
    public final CoroutineContext[] contexts;

    public CoroutineContextHolder(CoroutineContext[] coroutineContextArr) {
        this.contexts = coroutineContextArr;
    }

    private final Object readResolve() {
        CoroutineContext coroutineContext = EmptyCoroutineContextMarker.INSTANCE;
        CoroutineContext[] coroutineContextArr = this.contexts;
        int length = coroutineContextArr.length;
        int i = 0;
        while (i < length) {
            CoroutineContext coroutineContext2 = coroutineContextArr[i];
            i++;
            coroutineContext = coroutineContext.plus(coroutineContext2);
        }
        return coroutineContext;
    }
}
