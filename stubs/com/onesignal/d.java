// Stand-in for the OneSignal SDK's focus time processor, shrunk to com.onesignal.d: a is the least
// unsent active time (seconds) worth sending, b the preference key of that time. The stand-in
// counts no active time, so nothing is ever due.
package com.onesignal;

import java.util.ArrayList;

public class d {
    public long a;
    public String b;

    /** The influences to send with the time. */
    public ArrayList d() {
        return new ArrayList();
    }
}
