/*
 * Replacement for the crash reporter's abstract payload file (a name and its bytes) that the app's
 * shrinker renamed to ok; NamedBytes is its one form.
 */
package unnamed;

public abstract class ok {
}
