package unnamed;

/**
 * Type of a MainPage field that nothing reads or writes yet.
 */
public final class PlaylistLoader {
}
