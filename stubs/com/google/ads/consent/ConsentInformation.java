// Stand-in for the Google consent library's ConsentInformation, under the names the program calls
// (c = the shared instance, h = set the status with its source). It keeps the status the user
// chose for the life of the process; no consent server is asked.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentStatus status = ConsentStatus.UNKNOWN;
    private String source;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation c(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    public synchronized void h(ConsentStatus status, String source) {
        this.status = status;
        this.source = source;
    }
}
