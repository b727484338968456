// Stand-in for the measurement service that Google Play services carries under the shrunk name zzfr:
// zzay() is its log, zzj() the info level of that log, and zza writes a message at that level.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class zzfr {
    private final ServiceLog log = new ServiceLog();

    public ServiceLog zzay() {
        return log;
    }

    public static final class ServiceLog {
        private final LevelLog info = new LevelLog(Log.INFO);

        ServiceLog() {
        }

        public LevelLog zzj() {
            return info;
        }
    }

    public static final class LevelLog {
        private final int priority;

        LevelLog(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", message);
        }
    }
}
