// Stand-in for the Facebook SDK's ANRHandler (its report ordering under the shrunk name a). No report
// exists (see InstrumentData), so any two are equal.
package com.facebook.internal.instrument.anrreport;

import com.facebook.internal.instrument.InstrumentData;

public class ANRHandler {
    private ANRHandler() {
    }

    public static int a(InstrumentData first, InstrumentData second) {
        return 0;
    }
}
