// Plain stand-in for a push SDK class the app's shrinker merged from two internals (the SDK is not
// part of this build): the outcome source (primary = direct body, secondary = indirect body, each
// a SessionData whose primary and secondary hold id lists) and the tracker factory (primary = the
// channel trackers by channel number, 1 in-app message and 2 notification).
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class SessionData {
    public Object primary;
    public Object secondary;

    public SessionData(SessionData primary, SessionData secondary, int kind, boolean flag) {
        this.primary = primary;
        this.secondary = secondary;
    }

    private ChannelTracker tracker(int channel) {
        ConcurrentHashMap trackers = (ConcurrentHashMap) primary;
        ChannelTracker tracker = (ChannelTracker) trackers.get(channel);
        if (tracker == null) {
            tracker = new ChannelTracker(channel);
            ChannelTracker earlier = (ChannelTracker) trackers.putIfAbsent(channel, tracker);
            if (earlier != null) {
                tracker = earlier;
            }
        }
        return tracker;
    }

    public ChannelTracker inAppMessageTracker() {
        return tracker(1);
    }

    public ChannelTracker notificationTracker() {
        return tracker(2);
    }

    /**
     * The channels whose session may be reset for an app entry: none when the app closes (3), the
     * notification channel too only on a plain app open (2), and always the in-app channel.
     */
    public ArrayList channelsForEntryAction(int entryAction) {
        ArrayList channels = new ArrayList();
        if (entryAction == 3) {
            return channels;
        }
        if (entryAction == 2) {
            channels.add(notificationTracker());
        }
        channels.add(inAppMessageTracker());
        return channels;
    }
}
