/*
 * Replacement for the transport runtime's upload schedule (SchedulerConfig of Google's
 * datatransport) that the app's shrinker renamed to c9: a clock and, for every priority, its d9.
 */
package unnamed;

import java.util.Map;

public final class c9 {
    /**
     * Neither argument is kept, unlike datatransport's SchedulerConfig, which holds both.
     */
    public c9(Clock clock, Map values) {
    }
}
