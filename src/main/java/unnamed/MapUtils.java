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
    private static final String[] REGISTRATION_STATUS = {"ATTEMPT_MIGRATION", "NOT_GENERATED", "UNREGISTERED", "REGISTERED", "REGISTER_ERROR"};
    private static final String[] CHANNELS = {"iam", "notification"};

    private MapUtils() {
    }

    public static HashMap mapOf(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    /** Pair2 list to a map in list order; a later pair with the same first wins. */
    public static Map toMap(ArrayList pairs) {
        if (pairs.isEmpty()) {
            return Collections.emptyMap();
        }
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

    /** Thumbnail size 1 asks for MediaStore's MICRO_KIND (3), 2 for MINI_KIND (1), 3 for FULL_SCREEN_KIND (2). */
    public static int kindFor(int sizeKind) {
        switch (sizeKind) {
            case 1:
                return 3;
            case 2:
                return 1;
            default:
                return 2;
        }
    }

    /** Width bound of a thumbnail size; -1 means no bound (full screen). */
    public static int widthFor(int sizeKind) {
        switch (sizeKind) {
            case 1:
                return 96;
            case 2:
                return 512;
            default:
                return -1;
        }
    }

    /** Height bound of a thumbnail size; -1 means no bound (full screen). */
    public static int heightFor(int sizeKind) {
        switch (sizeKind) {
            case 1:
                return 96;
            case 2:
                return 384;
            default:
                return -1;
        }
    }

    public static String loadedFromName(int loadedFrom) {
        return nameOf(LOADED_FROM, loadedFrom);
    }

    public static String statusName(int registrationStatus) {
        return nameOf(REGISTRATION_STATUS, registrationStatus);
    }

    /** The name stored in the outcome tables for channel 1 (in-app message) or 2 (notification). */
    public static String channelName(int channel) {
        return nameOf(CHANNELS, channel);
    }

    private static String nameOf(String[] names, int number) {
        return number >= 1 && number <= names.length ? names[number - 1] : "null";
    }
}
