/*
 * Replacement for Apache HttpClient's target/proxy AuthenticationStrategy under the name the
 * app's shrinker gave it: b the status code that asks for authentication (401 or 407), b(response)
 * the response's challenges by lower-case scheme name, d(...) the options to try (the challenges
 * in the order the server sent them), a(host, context) forgets the scheme cached for a host whose
 * authentication failed.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;

public class x5 implements w5 {
    public static final String AUTH_CACHE = "http.auth.auth-cache";

    public final int b;

    public x5(int statusCode) {
        this.b = statusCode;
    }

    public Map<String, vy> b(oa response) {
        Map<String, vy> challenges = new LinkedHashMap<>();
        for (vy challenge : response.challenges) {
            challenges.put(challenge.scheme.toLowerCase(Locale.ENGLISH), challenge);
        }
        return challenges;
    }

    /**
     * Every challenge is queued in the server's order here; HttpClient's strategy orders them by
     * its preferred schemes and skips those without a registered scheme or credentials.
     */
    public Queue<vy> d(Map<String, vy> challenges, i00 host, oa response, zz context) {
        return new LinkedList<>(challenges.values());
    }

    public void a(i00 host, zz context) {
        x9 cache = (x9) xz.c(context).b(x9.class, AUTH_CACHE);
        if (cache != null) {
            cache.a.remove(cache.a(host));
        }
    }
}
