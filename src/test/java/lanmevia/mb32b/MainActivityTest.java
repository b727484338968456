/*
 * Runs the watch activity against a second GoogleApiClient in the same process that plays the
 * phone. Its listener collects the paths of messages the watch sends, and messages sent from it
 * reach the watch. The order matters: the watch's "Resend" on connect comes first, then the song
 * name, then the three buttons. The final list comparison depends on that order.
 */
package lanmevia.mb32b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.Wearable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The watch remote shows the song the phone sends and sends its buttons back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Written from the listener's thread and read from the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> atPhone = new CopyOnWriteArrayList<>();

    @Test
    public void showsSongAndSendsButtons() throws Exception {
        GoogleApiClient phone = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(Wearable.API).build();
        phone.connect();
        // Only each message's path is recorded; the assertions compare paths in arrival order.
        Wearable.MessageApi.addListener(phone, event -> atPhone.add(event.getPath()));

        MainActivity watch = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On connecting, the watch asks the phone to send the current song again.
        waitFor(() -> atPhone.contains("Resend"));
        View playPause = watch.findViewById(R.id.song_play_pause_btn);
        // Until a song arrives, the play/pause button stays invisible.
        assertEquals(View.INVISIBLE, playPause.getVisibility());

        List<Node> nodes = Wearable.NodeApi.getConnectedNodes(phone).await().getNodes();
        // The song name travels as the message path with no payload.
        Wearable.MessageApi.sendMessage(phone, nodes.get(0).getId(), "Song A", null);
        waitFor(() -> "Song A".contentEquals(((TextView) watch.findViewById(R.id.song_name_tv)).getText()));
        assertEquals(View.VISIBLE, playPause.getVisibility());

        playPause.performClick();
        watch.findViewById(R.id.song_next_btn).performClick();
        watch.findViewById(R.id.song_prev_btn).performClick();
        // "Resend" plus three clicks make four messages.
        waitFor(() -> atPhone.size() >= 4);
        assertEquals(List.of("Resend", "PlayPause", "Next", "Prev"), atPhone);
    }

    /** Messages cross on the main looper, some after a node lookup on another thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 10 ms, about two seconds, idling the main looper each round so
        // posted deliveries run.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails here with the condition false.
        assertTrue(condition.getAsBoolean());
    }
}
