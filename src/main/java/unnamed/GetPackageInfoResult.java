/*
 * Immutable pair of a success flag and an optional PackageInfo, with value equality over both
 * fields.
 */
package unnamed;

import android.content.pm.PackageInfo;

import kotlin.jvm.internal.Intrinsics;

public final class GetPackageInfoResult {
    public final boolean successful;
    public final PackageInfo packageInfo;

    public GetPackageInfoResult(PackageInfo packageInfo, boolean successful) {
        this.successful = successful;
        this.packageInfo = packageInfo;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GetPackageInfoResult)) {
            return false;
        }
        GetPackageInfoResult other = (GetPackageInfoResult) obj;
        if (this.successful != other.successful) {
            return false;
        }
        // Flags are compared first, then package info through Intrinsics.areEqual, so two null
        // infos count as equal.
        return Intrinsics.areEqual(this.packageInfo, other.packageInfo);
    }

    @Override
    public final int hashCode() {
        int packageHash;
        int flag = this.successful ? 1 : 0;
        int result = flag;
        if (flag != 0) {
            result = 1;
        }
        // The flag contributes 1 or 0, times 31. A successful result with null package info hashes
        // to 31, an unsuccessful one to 0.
        int prefix = result * 31;
        PackageInfo packageInfo = this.packageInfo;
        if (packageInfo == null) {
            packageHash = 0;
        } else {
            packageHash = packageInfo.hashCode();
        }
        return prefix + packageHash;
    }

    @Override
    public final String toString() {
        return "GetPackageInfoResult(successful=" + this.successful + ", packageInfo=" + this.packageInfo + ")";
    }
}
