/*
 * A fixed SDK version value: every instance carries the same packed code, so equality, hashing and
 * ordering all come down to that one integer, and toString gives its dotted form.
 */
package unnamed;

public final class SdkVersion implements Comparable {

    public static final SdkVersion INSTANCE = new SdkVersion();

    // Version 2.2.0 packed as major << 16 | minor << 8 | patch.
    public final int versionCode = (2 << 16 | 2 << 8 | 0);

    public SdkVersion() {
    }

    public final int compareTo(Object obj) {
        SdkVersion o = (SdkVersion) obj;
        // The subtraction cannot overflow, because every instance holds 131584 (2 << 16 = 131072
        // plus 2 << 8 = 512), so the result is always 0.
        return this.versionCode - o.versionCode;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        SdkVersion obj = other instanceof SdkVersion ? (SdkVersion) other : null;
        if (obj == null) {
            return false;
        }
        if (this.versionCode != obj.versionCode) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.versionCode;
    }

    public final String toString() {
        return "2.2.0";
    }
}
