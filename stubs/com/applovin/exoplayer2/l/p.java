// Stand-in for an internal class of AppLovin's SDK (its bundled ExoPlayer copy), name kept as the
// program's dispatch classes call it. The player it belongs to never runs here: minimal bodies.
package com.applovin.exoplayer2.l;

import android.os.Message;

/** A set of listeners that events are sent to. */
public class p {
    /** Handles a message sent to the set; all messages count as handled. */
    public static boolean a(p set, Message message) {
        return true;
    }

    /** One event for one listener. */
    public interface a {
        void invoke(Object listener);
    }

    /** Runs after a round of events, with the flags of the events sent. */
    public interface b {
        void invoke(Object listener, m flags);
    }
}
