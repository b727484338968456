// Stand-in for the Facebook SDK's bolts CancellationTokenSource (its cancel step under the shrunk name
// a). No task is ever cancellable here, so it has nothing to do.
package com.facebook.bolts;

public class CancellationTokenSource {
    private CancellationTokenSource() {
    }

    public static void a(CancellationTokenSource source) {
    }
}
