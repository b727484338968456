// Stand-in for the Facebook SDK's CrashHandler: its companion's report ordering under the shrunk name
// b. No report exists (see InstrumentData), so any two are equal.
package com.facebook.internal.instrument.crashreport;

import com.facebook.internal.instrument.InstrumentData;

public class CrashHandler {
    public static final Companion Companion = new Companion();

    private CrashHandler() {
    }

    public static final class Companion {
        private Companion() {
        }

        public int b(InstrumentData first, InstrumentData second) {
            return 0;
        }
    }
}
