// Plain stand-in for the push SDK's channel tracker (the SDK is not part of this build): the
// influence state of one channel (1 in-app message, 2 notification) and the ids received on it,
// kept in memory for this run.
package unnamed;

import org.json.JSONArray;

public final class ChannelTracker {
    public final int channel;
    public InfluenceType influenceType = InfluenceType.UNATTRIBUTED;
    public String directId;
    public JSONArray indirectIds;
    private final JSONArray receivedIds = new JSONArray();

    public ChannelTracker(int channel) {
        this.channel = channel;
    }

    /** The key the channel's ids are stored under. */
    public String getIdTag() {
        return channel == 1 ? "iam_id" : "notification_id";
    }

    public Influence currentInfluence() {
        JSONArray ids = null;
        if (influenceType == InfluenceType.DIRECT) {
            ids = new JSONArray();
            ids.put(directId);
        } else if (influenceType == InfluenceType.INDIRECT) {
            ids = indirectIds;
        }
        return new Influence(channel, influenceType, ids);
    }

    /** A copy of the ids received on this channel, oldest first. */
    public synchronized JSONArray lastReceivedIds() {
        JSONArray copy = new JSONArray();
        for (int i = 0; i < receivedIds.length(); i++) {
            copy.put(receivedIds.opt(i));
        }
        return copy;
    }

    public synchronized void saveLastId(String id) {
        if (id != null) {
            // Ids pile up here with no cap on count or age, while the push SDK's tracker trims
            // them to its channel limit and leaves out ids older than its attribution window.
            receivedIds.put(id);
        }
    }

    /** Starts a new session state: indirect when ids were received, else unattributed. */
    public void resetAndInitInfluence() {
        directId = null;
        indirectIds = lastReceivedIds();
        influenceType = indirectIds.length() > 0 ? InfluenceType.INDIRECT : InfluenceType.UNATTRIBUTED;
        persist();
    }

    /** The state lives in memory only; there is no SDK storage to write it to. */
    public void persist() {
    }

    @Override
    public String toString() {
        return "ChannelTracker{tag=" + getIdTag() + ", influenceType=" + influenceType + ", indirectIds=" + indirectIds + ", directId=" + directId + "}";
    }
}
