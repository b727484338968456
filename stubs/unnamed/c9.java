/*
 * Replacement for the transport runtime's upload schedule (SchedulerConfig of Google's
 * datatransport) that the app's shrinker renamed to c9: a clock and, for every priority, its d9.
 */
package unnamed;

import java.util.Map;

public final class c9 {
    public final Clock clock;
    public final Map values;

    public c9(Clock clock, Map values) {
        this.clock = clock;
        this.values = values;
    }
}
