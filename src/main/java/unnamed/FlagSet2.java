/*
 * Availability check: true when not required, or when premium, offline or expired is set.
 */
package unnamed;

public final class FlagSet2 {
    public boolean required;
    public boolean premium;
    public boolean offline;
    public boolean expired;

    public final boolean isAvailable() {
        return !this.required || this.premium || this.offline || this.expired;
    }
}
