/*
 * Replacement for the crash reporter's event (Bugsnag's Event) that the app's shrinker renamed to
 * is: c is its internal state, whose n lists the errors of the event, the first being the one
 * that was caught.
 */
package unnamed;

import java.util.List;

public final class is {
    public final State c;

    public is(List errors) {
        this.c = new State(errors);
    }

    /** The event's internal state, as far as the app reads it. */
    public static final class State {
        public final List n;

        public State(List errors) {
            this.n = errors;
        }
    }
}
