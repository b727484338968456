// Stand-in for the Google Mobile Ads logger shrunk to zzep: zze logs an error line under a tag.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzep {
    private zzep() {
    }

    public static void zze(String tag, String message) {
        Log.e(tag, message);
    }
}
