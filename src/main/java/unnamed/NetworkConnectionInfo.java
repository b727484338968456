/*
 * Immutable pair of a network type and a mobile subtype, with value equality and hashing in which
 * either field may be null.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfoBase {
    public final MobileSubtype mobileSubtype;
    public final NetworkType networkType;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NetworkInfoBase) {
            NetworkInfoBase networkInfoBase = (NetworkInfoBase) obj;
            NetworkType networkType = this.networkType;
            // Both fields must match for equality, and for each field two nulls count as equal.
            if (networkType != null ? networkType.equals(((NetworkConnectionInfo) networkInfoBase).networkType) : ((NetworkConnectionInfo) networkInfoBase).networkType == null) {
                MobileSubtype mobileSubtype = this.mobileSubtype;
                if (mobileSubtype == null) {
                    if (((NetworkConnectionInfo) networkInfoBase).mobileSubtype == null) {
                        return true;
                    }
                } else if (mobileSubtype.equals(((NetworkConnectionInfo) networkInfoBase).mobileSubtype)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        NetworkType networkType = this.networkType;
        // Each field's hash is mixed using the multiplier 1000003, and a null field hashes as 0.
        // Equal objects therefore hash equally, including when both fields are null.
        int hashCode = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
        MobileSubtype mobileSubtype = this.mobileSubtype;
        return hashCode ^ (mobileSubtype != null ? mobileSubtype.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
