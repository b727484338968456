// Stand-in for a Google Mobile Ads internal shrunk to zzatc: the listener that receives the checksums
// of an installed package and keeps them.
package com.google.android.gms.internal.ads;

import android.content.pm.ApkChecksum;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class zzatc implements PackageManager.OnChecksumsReadyListener {
    private final List<ApkChecksum> checksums = new ArrayList<>();

    @Override
    public synchronized void onChecksumsReady(List<ApkChecksum> result) {
        checksums.clear();
        checksums.addAll(result);
    }
}
