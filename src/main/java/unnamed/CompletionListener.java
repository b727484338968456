/*
 * A single-method listener for the outcome of storing one page of a playlist import.
 */
package unnamed;

/** Told when a page of a playlist import was stored (true) or failed (false). */
public interface CompletionListener {
    void onComplete(boolean success);
}
