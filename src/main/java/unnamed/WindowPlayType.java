/*
 * Names the four kinds of source a played queue can come from: a single song, a playlist, an album
 * or a radio.
 */
package unnamed;

/**
 * What a queue handed to MainPage.openPlaylistItem was started from; the listening statistics
 * (SettingsHolder.resolveListeningEntry) are told apart by it.
 */
public enum WindowPlayType {
    WINDOW_PLAY_TYPE_SINGLE_MUSIC,
    WINDOW_PLAY_TYPE_PLAYLIST,
    WINDOW_PLAY_TYPE_ALBUM,
    WINDOW_PLAY_TYPE_RADIO
}
