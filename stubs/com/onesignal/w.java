// Stand-in for a OneSignal SDK web view callback holder, shrunk to com.onesignal.w: d is the in-app
// message manager it reports to.
package com.onesignal;

public class w {
    public Object d;

    w() {
    }
}
