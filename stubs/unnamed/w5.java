/*
 * Replacement for Apache HttpClient's AuthenticationStrategy under the name the app's shrinker
 * gave it; x5 is the implementation.
 */
package unnamed;

public interface w5 {
}
