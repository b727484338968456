// Replacement for a OneSignal SDK internal (a pair of influence sources), under the name the
// app's ActionRunnable (kind 24) uses: for an outcome's influences, first is the direct and
// second the indirect pair; within those, first holds the notification ids and second the
// in-app message ids (JSONArrays).
package unnamed;

public final class InfluencePair {
    public final Object first;
    public final Object second;

    public InfluencePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
