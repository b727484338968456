/*
 * Replacement for Apache HttpClient's authentication challenge header under the name the app's
 * shrinker gave it: the scheme ("Basic", "Digest"...) and the rest of the header value.
 */
package unnamed;

public class vy {
    public final String scheme;

    /**
     * value is dropped here; only the scheme name is kept.
     */
    public vy(String scheme, String value) {
        this.scheme = scheme;
    }
}
