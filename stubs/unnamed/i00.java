/*
 * Replacement for Apache HttpClient's HttpHost under the name the app's shrinker gave it: a host
 * name and port, equal when both are (the auth cache is keyed by it).
 */
package unnamed;

import java.util.Locale;

public class i00 {
    public final String name;
    public final int port;

    public i00(String name, int port) {
        this.name = name.toLowerCase(Locale.ROOT);
        this.port = port;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof i00 && ((i00) other).name.equals(name) && ((i00) other).port == port;
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + port;
    }

    @Override
    public String toString() {
        return name + ":" + port;
    }
}
