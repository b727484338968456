// Replacement for Apache HttpCore's argument checks (org.apache.http.util.Args), under the name
// the app uses: each throws IllegalArgumentException with the given name or message.
package unnamed;

public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    public static void checkArgument(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static int positive(int n, String name) {
        if (n <= 0) {
            throw new IllegalArgumentException(name + " may not be negative or zero");
        }
        return n;
    }
}
