// Stand-in for the OneSignal SDK's focus time processor, shrunk to com.onesignal.d: a is the least
// unsent active time (seconds) worth sending, b the preference key of that time. The stand-in
// counts no active time, so nothing is ever due.
package com.onesignal;

import java.util.ArrayList;
import java.util.List;

public class d {
    public long a;
    public String b;

    /** The influences to send with the time. */
    public ArrayList d() {
        return new ArrayList();
    }

    /** Sends the time for a session state. */
    public void k(int state) {
    }

    /** Saves the influences. */
    public void f(List influences) {
    }

    /** Unsent active time in seconds. */
    public long e() {
        return 0L;
    }
}
