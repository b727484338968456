/*
 * Replacement for Apache HttpClient's request executor under the name the app's shrinker gave it;
 * the authenticator only checks that it has one.
 */
package unnamed;

public class uz {
}
