/*
 * Replacement for Gson's object constructor (internal.ObjectConstructor) under the name the app's
 * shrinker gave it: n() makes a new instance.
 */
package unnamed;

public interface ge1 {
    Object n();
}
