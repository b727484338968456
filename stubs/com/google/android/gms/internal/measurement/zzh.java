// Stand-in for an argument check that Google Play services' measurement library carries under the
// shrunk name zzh: a command must get exactly the expected number of arguments.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    private zzh() {
    }

    public static void zzh(String command, int expectedCount, List<?> arguments) {
        if (arguments.size() != expectedCount) {
            throw new IllegalArgumentException(command + " operation requires " + expectedCount + " parameters found "
                    + arguments.size());
        }
    }
}
