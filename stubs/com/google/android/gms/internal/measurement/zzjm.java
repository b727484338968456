// Stand-in for the protobuf writer that Google Play services' measurement library carries under the shrunk
// name zzjm: zzA gives the size of an unsigned 32-bit varint,
// as protobuf's CodedOutputStream (served in datastore-preferences) computes it.
package com.google.android.gms.internal.measurement;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

public final class zzjm {
    private zzjm() {
    }

    public static int zzA(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
