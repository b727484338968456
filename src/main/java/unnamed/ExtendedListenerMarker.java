/*
 * Empty marker interface extending ListenerMarker without adding any members.
 */
package unnamed;

public interface ExtendedListenerMarker extends ListenerMarker {
}
