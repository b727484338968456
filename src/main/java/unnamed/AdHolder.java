/*
 * Plain mutable state of one kept ad, read and written by the load, retry and show code.
 */
package unnamed;

/**
 * An ad the app keeps loaded for later: the ad itself (and its unit id and load timeout), how many
 * loads in a row failed (the next retry waits 5 s * 2^attempts, at most 80 s), the coroutine scope
 * the retries run in and how often a retry waiting for the app to come to the foreground checks
 * again.
 */
public final class AdHolder {

    public Object ad;
    public String adUnitId;
    public long timeout;
    // The ad of this slot that is on screen now (the secondary slot's).
    public Object activeAd;
    /**
     * Kept as a double for the backoff 5 s * 2^attempts. For example, 3 failures wait 40 s, and
     * from 4 failures on the wait is capped at 80 s.
     */
    public double retryAttempt;
    public Object scope;
    /**
     * Starts at 1 s between foreground checks.
     */
    public long retryDelayMillis = 1000L;
}
