/*
 * Replacement for Apache HttpClient's argument checks (org.apache.http.util.Args, as the HTTP
 * library bundled in the app copies it) that the app's shrinker renamed to dm.
 */
package unnamed;

import java.util.Collection;

public final class dm {
    private dm() {
    }

    /** The argument, which must not be null. */
    public static Object t(Object argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    /** The collection, which must be neither null nor empty. */
    public static Collection q(Collection argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        if (argument.isEmpty()) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
        return argument;
    }
}
