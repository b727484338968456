/*
 * Mutable record of display counters and timings whose no-argument constructor sets starting
 * values and whose toString reports four fields but not displayed.
 */
package unnamed;

public final class InAppMessageDisplayStats {
    public long lastDisplayTime;

    public int displayQuantity;

    public int displayLimit;

    public long displayDelay;
    public boolean displayed;

    public InAppMessageDisplayStats() {
        // These starting values differ from the int constructor, which leaves lastDisplayTime and
        // displayLimit at 0 instead of -1 and 1.
        this.lastDisplayTime = -1;
        this.displayQuantity = 0;
        this.displayLimit = 1;
        this.displayDelay = 0;
        this.displayed = false;
    }

    @Override
    public String toString() {
        return "OSInAppMessageDisplayStats{lastDisplayTime=" +
                this.lastDisplayTime +
                ", displayQuantity=" +
                this.displayQuantity +
                ", displayLimit=" +
                this.displayLimit +
                ", displayDelay=" +
                this.displayDelay +
                '}';
    }

    // Leaves every field at its Java default value.
    public InAppMessageDisplayStats(int ignored) {
    }
}
