/*
 * Value holder that pairs a user agent string with a list of used dates, with equality and hash
 * over both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class HeartBeatResult {
    public final String userAgent;
    public final List usedDates;

    /**
     * A null userAgent is rejected. The list is kept by reference, so later changes to it show up
     * in equals and hashCode.
     */
    public HeartBeatResult(String str, ArrayList list) {
        if (str != null) {
            this.userAgent = str;
            this.usedDates = list;
            return;
        }
        throw new NullPointerException("Null userAgent");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult heartBeatResult = (HeartBeatResult) obj;
            return this.userAgent.equals(heartBeatResult.userAgent) && this.usedDates.equals(heartBeatResult.usedDates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Same mixing as other value classes: (userAgent hash ^ 1000003) * 1000003, then XOR the
        // list hash.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
