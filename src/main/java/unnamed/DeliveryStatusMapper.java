/*
 * Gathers stateless static helpers: string joins that return their arguments concatenated in
 * order, builder appends that change the passed builder, conversions between 1-based state numbers
 * and 0-based switch positions, bit-flag tests, and one-entry or read-only maps. None of them
 * keeps state, so any thread may call them.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Small shared helpers: the string joins many classes use for messages, URLs and toString, the
 * numbered states (1-based, in declaration order) that several classes keep as plain ints, and
 * their switch positions.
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
        // The builder is changed in place and its whole content is returned, not only the two
        // appended pieces; a null value appends the text null.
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
        // Example: count 3 gives {1, 2, 3}, so index 2 (the third state) maps to number 3; count 0
        // gives an empty array, and a negative count throws.
        int[] states = new int[count];
        for (int i = 0; i < count; i++) {
            states[i] = i + 1;
        }
        return states;
    }

    /** True when every bit of flag is set in value. */
    public static boolean hasFlag(int value, int flag) {
        // Example: value 6 (binary 110) with flag 4 gives true, with flag 3 gives false; a flag of
        // 0 is always true.
        return (value & flag) == flag;
    }

    /** True when flag is enabled in the behaviour bits i. */
    public static boolean isEnabled(int flag, int i) {
        // Same test as hasFlag with the arguments swapped: the flag comes first, the bits second.
        return (i & flag) == flag;
    }

    /** The 0-based position of a 1-based state number, for switches over the states. */
    public static int stateKind(int state) {
        return state - 1;
    }

    /**
     * The switch position (0 delivered, 1 not delivered but worth keeping for a retry, 2 failed for
     * good) of a delivery status number (1 to 3) as the event sender reports it.
     */
    public static int classify(int deliveryStatus) {
        // Example: status 3 (failed) gives position 2; a number outside 1 to 3 gives a position
        // that no switch case covers.
        return deliveryStatus - 1;
    }

    /** The same positions for the session sender's delivery status. */
    public static int mapStatus(int deliveryStatus) {
        return deliveryStatus - 1;
    }

    public static HashMap mapOf(Object key, Object value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // The map is copied first, so later changes to the argument do not show through the
        // returned view, which itself rejects every change.
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
