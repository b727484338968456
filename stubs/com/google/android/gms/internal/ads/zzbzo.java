// Stand-in for the Google Mobile Ads logger shrunk to zzbzo: zzh logs an error with its cause.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzo {
    private zzbzo() {
    }

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
