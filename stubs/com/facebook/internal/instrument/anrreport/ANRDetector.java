// Stand-in for the Facebook SDK's ANRDetector (its check under the shrunk name a). ANRs are not
// reported to Facebook here.
package com.facebook.internal.instrument.anrreport;

public class ANRDetector {
    private ANRDetector() {
    }

    public static void a() {
    }
}
