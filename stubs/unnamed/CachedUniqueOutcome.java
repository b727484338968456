/*
 * Plain stand-in for the push SDK's record of a unique outcome already sent for one influence
 * (a notification or in-app message id and its channel: 1 in-app message, 2 notification), under
 * the name the app's shrinker gave it.
 */
package unnamed;

public final class CachedUniqueOutcome {
    public final String influenceId;
    public final int channel;

    public CachedUniqueOutcome(String influenceId, int channel) {
        this.influenceId = influenceId;
        this.channel = channel;
    }
}
