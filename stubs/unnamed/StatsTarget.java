// Replacement for the crash vendor's statistics counter that a session configuration holds. The
// program only hands it on; no member of it is called.
package unnamed;

public final class StatsTarget {
}
