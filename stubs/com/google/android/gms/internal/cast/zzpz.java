// Stand-in for the protobuf writer that Google Play services' Cast library carries under the
// shrunk name zzpz: zzA gives the size of an unsigned 32-bit varint.
package com.google.android.gms.internal.cast;

public final class zzpz {
    private zzpz() {
    }

    public static int zzA(int value) {
        if ((value & (~0 << 7)) == 0) {
            return 1;
        }
        if ((value & (~0 << 14)) == 0) {
            return 2;
        }
        if ((value & (~0 << 21)) == 0) {
            return 3;
        }
        if ((value & (~0 << 28)) == 0) {
            return 4;
        }
        return 5;
    }
}
