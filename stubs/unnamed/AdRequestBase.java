/*
 * Replacement for Apache HttpCore's argument checks (org.apache.http.util.Args) under the name the
 * app's shrinker gave them; the shrinker also made this name the base class of AppIdConfig and
 * AppIdConfig2, so it is a plain, extendable class. Each check throws IllegalArgumentException
 * (IllegalStateException for check) naming the argument, and returns the value it checked.
 */
package unnamed;

public class AdRequestBase {

    /**
     * Play Core's stateless factory of the asset pack state holder, merged into this name by the
     * shrinker: each get builds a new ModuleState (the component keeps one).
     */
    public static final ContextSupplier factory = ModuleState::new;

    protected AdRequestBase() {
    }

    /**
     * The crash reporter's manifest config loader, merged into this name by the shrinker: the
     * stand-in keeps the application's meta-data as the client's config and reads nothing else.
     */
    public static SharedHelper loadConfig(android.os.Bundle metaData) {
        return new SharedHelper(metaData == null ? new android.os.Bundle() : metaData);
    }

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static <T> T assertNotNull(T argument, String name) {
        return notNull(argument, name);
    }

    public static <T> T checkNotNull(T argument, String name) {
        return notNull(argument, name);
    }

    public static void check(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }

    public static int notNegative(int n, String name) {
        if (n < 0) {
            throw new IllegalArgumentException(name + " may not be negative");
        }
        return n;
    }

    public static int checkNotNegative(int n, String name) {
        return notNegative(n, name);
    }

    public static <T extends CharSequence> T checkNotBlank(T argument, String name) {
        notNull(argument, name);
        for (int i = 0; i < argument.length(); i++) {
            if (!Character.isWhitespace(argument.charAt(i))) {
                return argument;
            }
        }
        throw new IllegalArgumentException(name + " may not be blank");
    }
}
