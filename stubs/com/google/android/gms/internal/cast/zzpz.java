// Stand-in for the protobuf writer that Google Play services' Cast library carries under the
// shrunk name zzpz: zzA gives the size of an unsigned 32-bit varint,
// as protobuf's CodedOutputStream (served in datastore-preferences) computes it.
package com.google.android.gms.internal.cast;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

public final class zzpz {
    private zzpz() {
    }

    public static int zzA(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
