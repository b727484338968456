/*
 * Static helpers that build text with StringBuilder; the private constructor prevents instances.
 */
package unnamed;

/**
 * String building for messages and URLs: the parts are joined in the order given.
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String concat(String... parts) {
        StringBuilder builder = new StringBuilder();
        // A null part is appended as the text "null". Passing no parts gives an empty string.
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Appends number and closing character and returns the text, e.g. "...=3]". */
    public static String appendIntAndChar(StringBuilder builder, int number, char closing) {
        // builder is changed in place, so it still holds the appended text after the call.
        return builder.append(number).append(closing).toString();
    }
}
