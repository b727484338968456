/*
 * Replacement for Apache HttpClient's MalformedChallengeException under the name the app's
 * shrinker gave it.
 */
package unnamed;

public class tb0 extends Exception {
    public tb0(String message) {
        super(message);
    }
}
