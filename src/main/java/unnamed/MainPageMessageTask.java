/*
 * Turns one message from the web player page or the Cast receiver into a call on MainPage, with
 * kind picking the action. A task is built where the message arrives and run later, so it works on
 * its own copy of the message. Every argument is read as text first, then parsed as a number or
 * JSON as its kind needs. Bad input ends the task quietly without calling MainPage.
 */
package unnamed;

import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

import lanmevia.mb32.MainPage;
import lanmevia.mb32.utils.AppUtils;

/**
 * Runs on MainPage's UI thread what the web player page (PlayerJsBridge) or the Cast receiver
 * reported, obj holding the message's argument: 0 / 5 state changed (YouTube player state), 1 / 6
 * should-play changed, 4 / 3 playback time (seconds), 7 a link the player page tried to open,
 * 8 a trace, 10 an error, 11 an error code (the song can't be played: it is marked and skipped),
 * 12 a log line, 2 the player asks for a status report. Built from (message, page): a trace with
 * parameters (JSON).
 */
public final class MainPageMessageTask implements Runnable {
    public final MainPage page;
    public final Message message;
    public final int kind;

    /**
     * Kind must be one of the numbers handled in run; any unmatched kind, such as 2, asks for a
     * status report.
     */
    public MainPageMessageTask(MainPage page, Message message, int kind) {
        this.page = page;
        // The handler recycles its message once handleMessage returns, so a copy is kept.
        this.message = Message.obtain(message);
        this.kind = kind;
    }

    public MainPageMessageTask(Message message, MainPage page) {
        this(page, message, 9);
    }

    @Override
    public void run() {
        MainPage page = this.page;
        // A null obj becomes "". For the numeric kinds that throws NumberFormatException, which is
        // caught, so nothing is called.
        String argument = message.obj == null ? "" : String.valueOf(message.obj);
        try {
            switch (kind) {
                case 0:
                case 5:
                    // The number is parsed as a double and then truncated, so "1.0" gives 1 and
                    // "2.7" gives 2.
                    page.handlePlayerState((int) Double.parseDouble(argument));
                    break;
                case 1:
                case 6:
                    page.applyPlayerType((int) Double.parseDouble(argument));
                    break;
                case 3:
                case 4:
                    page.onTimeUpdate(argument);
                    break;
                case 7:
                    page.showRedirectDialog(argument);
                    break;
                case 8:
                    AppUtils.logEvent(page, null, argument);
                    break;
                case 9:
                    // Kind 9 expects obj to be JSON object text; anything else throws
                    // JSONException and the trace is dropped.
                    AppUtils.logEvent(page, new JSONObject(argument), "PlayerTrace");
                    break;
                case 10:
                case 11: {
                    JSONObject error = new JSONObject();
                    error.put("error", argument);
                    AppUtils.logEvent(page, error, "PlayerError");
                    // Only an error code (kind 11) marks the current song as unplayable by its
                    // ytId and moves on with playNext(2, true). Kind 10 is only logged.
                    if (kind == 11 && page.currentTrack != null) {
                        page.setSongPlayable(page.currentTrack.ytId, false);
                        page.playNext(2, true);
                    }
                    break;
                }
                case 12:
                    AppUtils.logEvent(page, null, "PlayerLog:" + argument);
                    break;
                default:
                    page.reportPlaybackStatus();
            }
        } catch (NumberFormatException | JSONException ignored) {
            // a malformed argument from the page is dropped
        }
    }
}
