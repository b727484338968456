/*
 * Turns page.currentTrack, this task's version and its playing flag into a WindowPlayerService
 * start intent; the service reads the extras. Nothing is sent when there is no current track. A
 * missing title or artwork URL is sent as an empty string.
 */
package unnamed;

import android.content.Intent;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.services.ScreenReceiver;
import lanmevia.mb32.services.WindowPlayerService;

/**
 * Posts the player notification for MainPage's current track, off the main thread: the player
 * service (onStartCommand) shows its title and artwork, whether it plays, its source, and whether
 * the play/previous/next buttons show. version is the background-play version: with 2 the buttons
 * always show; otherwise they hide while the screen is off, and with 0 they never show.
 */
public final class PlaybackStatusTask implements Runnable {
    public final MainPage page;
    public final int version;
    public final boolean playing;

    public PlaybackStatusTask(MainPage page, int version, boolean playing) {
        this.page = page;
        this.version = version;
        this.playing = playing;
    }

    @Override
    public void run() {
        TrackEntry track = page.currentTrack;
        if (track == null) {
            return;
        }
        // A YouTube track without its own artwork gets the video's thumbnail.
        String url = track.thumbnailUrl;
        // Source 2 never gets the generated thumbnail, even when it has a ytId.
        if ((url == null || url.isEmpty()) && track.ytId != null && track.source != 2) {
            url = "http://i.ytimg.com/vi/" + track.ytId + "/mqdefault.jpg";
        }
        boolean showButtons;
        if (version == 2) {
            showButtons = true;
        } else if (page.screenReceiver != null && !ScreenReceiver.screenOn) {
            showButtons = false;
        } else {
            showButtons = version != 0;
        }
        Intent intent = new Intent(page, WindowPlayerService.class);
        intent.putExtra("song_name", track.trackName != null ? track.trackName : "");
        intent.putExtra("url", url != null ? url : "");
        intent.putExtra("is_playing", playing);
        intent.putExtra("song_source", track.source);
        intent.putExtra("should_show_btn", showButtons);
        try {
            // Example of the rule: with version 0 the buttons stay hidden whatever the screen
            // does.
            page.startService(intent);
        } catch (Exception e) {
            // The system refuses to start a service while the app is in the background.
        }
    }
}
