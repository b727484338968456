// Stand-in for the Google consent library's ConsentInformation, under the names the program calls
// (c = the shared instance, h = set the status with its source). No consent server is asked, and
// nothing here reads the status back (the program keeps the user's choice in its own settings).
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    private ConsentInformation() {
    }

    public static synchronized ConsentInformation c(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        return instance;
    }

    /**
     * Empty here; the real library persists the status in shared preferences.
     */
    public synchronized void h(ConsentStatus status, String source) {
    }
}
