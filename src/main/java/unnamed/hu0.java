/*
 * Replacement for Apache HttpClient's scheme registry (SchemeRegistry) that the app's shrinker
 * renamed to hu0: the socket factory and default port of each scheme ("http", "https") by name.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class hu0 {
    private final Map<String, ServerEndpoint> schemes = new ConcurrentHashMap<>();

    /** The registered scheme of that name; an unknown scheme is a caller's error. */
    public ServerEndpoint a(String name) {
        ServerEndpoint scheme = this.schemes.get(name);
        if (scheme == null) {
            throw new IllegalStateException("Scheme '" + name + "' not registered.");
        }
        return scheme;
    }

    /** Registers the scheme under its name, returning the one it replaces, if any. */
    public ServerEndpoint register(ServerEndpoint scheme) {
        return this.schemes.put(scheme.host, scheme);
    }
}
