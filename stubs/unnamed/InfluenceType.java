// Replacement for the OneSignal SDK's influence type (how a notification or in-app message led
// to an outcome), under the name the app uses.
package unnamed;

public enum InfluenceType {
    DIRECT,
    INDIRECT,
    /**
     * Unlike the OneSignal SDK's influence type, this stub has no DISABLED value.
     */
    UNATTRIBUTED;

    public boolean isDirect() {
        return this == DIRECT;
    }

    /** An outcome is attributed when a notification or in-app message led to it, directly or not. */
    public boolean isAttributed() {
        return this == DIRECT || this == INDIRECT;
    }
}
