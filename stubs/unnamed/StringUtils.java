/*
 * Replacement for the Kotlin standard library's string helpers (indexOf, startsWith) and the
 * crash reporter's key and length helpers, which the app's shrinker merged into one class named
 * StringUtils.
 */
package unnamed;

import java.util.Locale;

public final class StringUtils {
    private StringUtils() {
    }

    /** text.indexOf(c, start), ignoring case when asked; mask is the callers' default-argument mask. */
    public static int indexOf(String text, char c, int start, boolean ignoreCase, int mask) {
        if (!ignoreCase) {
            return text.indexOf(c, start);
        }
        return text.toLowerCase(Locale.ROOT).indexOf(Character.toLowerCase(c), start);
    }

    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }

    /** text cut to at most max characters (null stays null). */
    public static String truncate(int max, String text) {
        return text == null || text.length() <= max ? text : text.substring(0, max);
    }

    /** Whether a metadata key is to be redacted under a redaction key: it contains it, ignoring case. */
    public static boolean matchesKey(String key, String redactKey) {
        return key != null && redactKey != null && key.toLowerCase(Locale.ROOT).contains(redactKey.toLowerCase(Locale.ROOT));
    }
}
