// Replacement for media3's ListenerSet (androidx.media3 is not served). Only the members the program's
// dispatch classes name, under the shrunk names they use; they carry values, no playback logic.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

/** A set of listeners that events are sent to. */
public final class ListenerSet {
    /** One event for one listener. */
    public interface Event {
        void invoke(Object listener);
    }

    /** Runs after a round of events, with the flags of the events sent. Callers name it both ways. */
    public interface IterationFinishedEvent {
        /**
         * A default that hands on to b; in media3 this method is abstract.
         */
        default void invoke(Object listener, FlagSet flags) {
            b(listener, flags);
        }

        default void b(Object listener, FlagSet flags) {
        }
    }

    /** Sends queued events; none are queued here. */
    public void d() {
    }
}
