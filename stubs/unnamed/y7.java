/*
 * Replacement for Firebase Crashlytics' settings provider under the name the app's shrinker gave
 * it; only passed along with a crash.
 */
package unnamed;

public class y7 {
}
