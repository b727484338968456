/*
 * Replacement for Apache HttpClient's BasicAuthCache under the name the app's shrinker gave it:
 * a maps a host's key (a(host)) to the scheme that worked for it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class x9 {
    public final Map<Object, Object> a = new HashMap<>();

    public Object a(i00 host) {
        // The host is returned unchanged here; BasicAuthCache fills in the scheme's default port
        // when none is set.
        return host;
    }
}
