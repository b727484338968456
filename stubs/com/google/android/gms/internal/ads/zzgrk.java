// Stand-in for the protobuf writer that Google Mobile Ads carries under the shrunk name zzgrk: zzA
// gives the size of an unsigned 32-bit varint,
// as protobuf's CodedOutputStream (served in datastore-preferences) computes it.
package com.google.android.gms.internal.ads;

import androidx.datastore.preferences.protobuf.CodedOutputStream;

public final class zzgrk {
    private zzgrk() {
    }

    public static int zzA(int value) {
        return CodedOutputStream.computeUInt32SizeNoTag(value);
    }
}
