/*
 * Static helpers: small map builders, plus lookups that turn a 1-based kind number into its stored
 * name. The name tables are indexed from 1, so number n reads element n-1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Map building and the names and sizes of small numbered kinds: thumbnail sizes (1 micro, 2 mini,
 * 3 full screen), image load sources (1 memory, 2 disk, 3 network), installation registration
 * statuses and outcome channels.
 */
public final class MapUtils {
    private static final String[] LOADED_FROM = {"MEMORY", "DISK", "NETWORK"};
    private static final String[] CHANNELS = {"iam", "notification"};

    private MapUtils() {
    }

    /**
     * Returns a mutable raw HashMap holding the one entry.
     */
    public static HashMap mapOf(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** Pair2 list to a map in list order; a later pair with the same first wins. */
    public static Map toMap(ArrayList pairs) {
        if (pairs.isEmpty()) {
            // No pairs gives Collections.emptyMap, which is immutable, so callers must not put
            // into the result.
            return Collections.emptyMap();
        }
        // The capacity lets the default 0.75 load factor hold every pair without rehashing; for
        // example, 6 pairs give 6*4/3+1 = 9.
        LinkedHashMap map = new LinkedHashMap(pairs.size() * 4 / 3 + 1);
        for (Object item : pairs) {
            Pair2 pair = (Pair2) item;
            map.put(pair.first, pair.second);
        }
        return map;
    }

    /** A copy that the caller may change without touching the source. */
    public static Map toMutableMap(HashMap map) {
        return new LinkedHashMap(map);
    }

    public static String appendAndBuild(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendTail(StringBuilder builder, long value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String loadedFromName(int loadedFrom) {
        return nameOf(LOADED_FROM, loadedFrom);
    }

    /** The name stored in the outcome tables for channel 1 (in-app message) or 2 (notification). */
    public static String channelName(int channel) {
        return nameOf(CHANNELS, channel);
    }

    private static String nameOf(String[] names, int number) {
        // Out-of-range numbers give the four-letter string "null", not a null reference. For
        // example, channel 2 gives "notification", and 0 or 3 gives "null".
        return number >= 1 && number <= names.length ? names[number - 1] : "null";
    }
}
