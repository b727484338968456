/*
 * Base for CacheKeyWithBytes. withPriority builds an event from the instance's key, the given
 * priority and its bytes, and toString prints the key, config and bytes. Both cast this to
 * CacheKeyWithBytes, so any other subclass fails with ClassCastException.
 */
package unnamed;

import android.util.Base64;

public abstract class TransportContext {
    public static EventBuilder defaultBuilder() {
        EventBuilder eventBuilder = new EventBuilder();
        // DEFAULT is only a starting value; withPriority replaces it with the caller's priority.
        eventBuilder.setPriority(Priority.DEFAULT);
        return eventBuilder;
    }

    public final CacheKeyWithBytes withPriority(Priority priority) {
        EventBuilder builder = defaultBuilder();
        CacheKeyWithBytes cacheKeyWithBytes = (CacheKeyWithBytes)this;
        builder.setBackendName(cacheKeyWithBytes.key);
        builder.setPriority(priority);
        builder.extras = cacheKeyWithBytes.data;
        return builder.build();
    }

    @Override
    public final String toString() {
        CacheKeyWithBytes cacheKeyWithBytes = (CacheKeyWithBytes)this;
        byte[] bytes = cacheKeyWithBytes.data;
        // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; null data prints as an empty
        // string.
        String base64 = bytes == null ? "" : Base64.encodeToString(bytes, 2);
        return "TransportContext(" + cacheKeyWithBytes.key + ", " + cacheKeyWithBytes.config + ", " + base64 + ")";
    }
}
