/*
 * Static precondition checks that either return the checked value or throw
 * IllegalArgumentException, plus a best-effort close of an entity's content.
 */
package unnamed;

import java.io.InputStream;

/**
 * Argument checks of the HTTP connection code: a failed check throws IllegalArgumentException
 * with the message given.
 */
public final class Args {
    private Args() {
    }

    /**
     * Returns the value, so a check can sit inside an assignment or argument.
     */
    public static <T> T notNull(T value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return value;
    }

    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static int positive(int value, String name) {
        // Zero fails too. For example, 0 and -5 throw, while 1 is returned.
        if (value <= 0) {
            throw new IllegalArgumentException(name + " may not be negative or zero");
        }
        return value;
    }

    /** Closes the content stream of an HTTP entity, if it has one, ignoring any failure. */
    public static void closeQuietly(Object entity) {
        if (entity == null) {
            return;
        }
        try {
            // getContent is found by reflection, so any object with a public no-argument
            // getContent works. An object without it, or whose call throws, is silently skipped.
            Object content = entity.getClass().getMethod("getContent").invoke(entity);
            // Only content that is an InputStream gets closed.
            if (content instanceof InputStream) {
                ((InputStream) content).close();
            }
        } catch (Exception ignored) {
        }
    }
}
