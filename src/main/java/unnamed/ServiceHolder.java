package unnamed;

/**
 * Marks the service that holds the floating player (WindowPlayerService); MainPage reaches it
 * through the PlaybackController that the service's onBind returns.
 */
public interface ServiceHolder {
}
