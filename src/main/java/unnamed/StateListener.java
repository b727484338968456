/*
 * Callback notified with the new enabled flag when state changes.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean enabled);
}
