package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small shared helpers: the string joins many classes use for messages, URLs and toString, the
 * numbered states (1-based, in declaration order) that several classes keep as plain ints, and
 * the HTTP status to delivery status mapping of the event and session uploads.
 */
public final class DeliveryStatusMapper {

    private DeliveryStatusMapper() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends value and tail to builder, for URLs built step by step. */
    public static String concat(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String concatAll(String first, String second, String third) {
        return first + second + third;
    }

    public static String appendQuery(String base, String query) {
        return base + query;
    }

    public static String appendMissing(String missing, String property) {
        return missing + property;
    }

    public static String appendParam(String url, String name, Object value) {
        return url + name + value;
    }

    public static String appendWhere(String clause, Object value) {
        return clause + value;
    }

    public static String appendExponent(StringBuilder builder, int exponent, String tail) {
        return builder.append(exponent).append(tail).toString();
    }

    public static String appendTail(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String appendValue(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finish(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    public static String finishFields(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** The numbered states 1..count, so that states(count)[ordinal] gives the state number. */
    public static int[] gdprStates(int count) {
        int[] states = new int[count];
        for (int i = 0; i < count; i++) {
            states[i] = i + 1;
        }
        return states;
    }

    /** True when every bit of flag is set in value. */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }

    /** True when flag is enabled in the behaviour bits i. */
    public static boolean isEnabled(int flag, int i) {
        return (i & flag) == flag;
    }

    /** The 0-based position of a 1-based state number, for switches over the states. */
    public static int stateKind(int state) {
        return state - 1;
    }

    /**
     * Maps an HTTP status of an upload to 0 (delivered), 1 (failed, keep it and retry later) or
     * 2 (refused, a retry would fail the same way). Timeouts (408) and rate limits (429) are
     * worth a retry; other client errors are not.
     */
    public static int classify(int httpStatus) {
        if (httpStatus >= 200 && httpStatus < 300) {
            return 0;
        }
        if (httpStatus >= 400 && httpStatus < 500 && httpStatus != 408 && httpStatus != 429) {
            return 2;
        }
        return 1;
    }

    /** The session uploads use the same statuses as the event uploads. */
    public static int mapStatus(int httpStatus) {
        return classify(httpStatus);
    }

    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
