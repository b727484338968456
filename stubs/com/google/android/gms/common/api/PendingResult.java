// Stand-in for Google Play services' PendingResult: the stand-ins answer at once, so await() hands
// back the result that was ready when the call was made.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public R await() {
        return result;
    }
}
