/*
 * Replacement for Play Core's split-file source (where a verified file came from), under the
 * name the app's shrinker gave it; only passed along.
 */
package unnamed;

public class he1 {
}
