/*
 * Turns text messages arriving on a Cast session into numeric events on a PlaybackController.
 * Messages starting with "log:" are dropped, and the rest are split at the first colon. A
 * "command:argument" message dispatches its code with the argument string. A message without a
 * colon is matched whole against a fixed set of bare commands and dispatched with a null argument.
 * Unknown commands do nothing, and any exception is printed instead of propagating.
 */
package unnamed;

import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.CastDevice;

public final class CastMessageReceiver implements Cast.MessageReceivedCallback {
    public final PlaybackController listener;
    public final String namespace;

    public CastMessageReceiver(PlaybackController playbackController, String namespace) {
        this.listener = playbackController;
        this.namespace = namespace;
    }

    @Override // com.google.android.gms.cast.Cast.MessageReceivedCallback
    public final void onMessageReceived(CastDevice castDevice, String messageNamespace, String message) {
        if (!message.startsWith("log:")) {
            try {
                // The limit of 2 keeps later colons in the argument, so "showTime:12:30" gives
                // command "showTime" and argument "12:30". A trailing colon gives an empty
                // argument rather than a one-element array.
                String[] parts = message.split(":", 2);
                int length = parts.length;
                PlaybackController playbackController = this.listener;
                // Any message containing a colon takes this branch, so a colon message with an
                // unrecognised command is ignored and never reaches the bare-word checks.
                if (length == 2) {
                    String command = parts[0];
                    String argument = parts[1];
                    if (command.equals("onShouldPlayChange")) {
                        playbackController.dispatch(30239, argument);
                    } else if (command.equals("onStateChanged")) {
                        playbackController.dispatch(30240, argument);
                    } else if (command.equals("showTime")) {
                        playbackController.dispatch(30238, argument);
                    } else if (command.equals("sendErrorCode")) {
                        playbackController.dispatch(30208, argument);
                    }
                } else {
                    // With no colon, the whole message is compared exactly, so "onReady" and
                    // "onReadyV2" map to different codes and an unmatched word returns without
                    // dispatching.
                    if (!message.equals("playNext")) {
                        if (!message.equals("reloadPage")) {
                            if (!message.equals("sendError")) {
                                if (!message.equals("onReady")) {
                                    if (!message.equals("onReadyV2")) {
                                        if (message.equals("onPageLoaded")) {
                                            playbackController.dispatch(30206, null);
                                            return;
                                        }
                                        return;
                                    }
                                    playbackController.dispatch(30205, null);
                                    return;
                                }
                                playbackController.dispatch(30204, null);
                                return;
                            }
                            playbackController.dispatch(30207, null);
                            return;
                        }
                        playbackController.dispatch(30232, null);
                        return;
                    }
                    playbackController.dispatch(30202, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
