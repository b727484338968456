package unnamed;

/**
 * Holds one StatsTarget, fixed at construction.
 */
public final class StatsHolder {
    public final StatsTarget target;

    public StatsHolder(StatsTarget target) {
        this.target = target;
    }
}
