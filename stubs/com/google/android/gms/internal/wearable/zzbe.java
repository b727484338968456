// Stand-in for the protobuf writer that Google Play services' Wearable library carries under the shrunk
// name zzbe: zzA gives the size of an unsigned 32-bit varint,
// as protobuf's CodedOutputStream (served in datastore-preferences) computes it.
package com.google.android.gms.internal.wearable;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

public final class zzbe {
    private zzbe() {
    }

    public static int zzA(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
