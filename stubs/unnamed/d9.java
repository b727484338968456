/*
 * Replacement for one priority's upload schedule (SchedulerConfig.ConfigValue of Google's
 * datatransport) that the app's shrinker renamed to d9: the base delay between attempts, the
 * longest delay allowed (both in milliseconds) and the conditions (yt0) the job waits for.
 */
package unnamed;

import java.util.Set;

public final class d9 {
    public d9(Long delta, Long maxAllowedDelay, Set flags) {
        // The values are checked for null and then dropped, whereas datatransport's ConfigValue
        // keeps them.
        if (delta == null) {
            throw new NullPointerException("Null delta");
        }
        if (maxAllowedDelay == null) {
            throw new NullPointerException("Null maxAllowedDelay");
        }
        if (flags == null) {
            throw new NullPointerException("Null flags");
        }
    }
}
