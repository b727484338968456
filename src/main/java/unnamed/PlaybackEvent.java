package unnamed;

/**
 * Posted on the EventBus when LocalPlayer has set up a new local file: MainPage then binds
 * MyService, which plays it.
 */
public final class PlaybackEvent {
}
