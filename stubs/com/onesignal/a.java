// Stand-in for the OneSignal SDK's activity lifecycle tracker, shrunk to com.onesignal.a: b is the
// current activity, d/e/f the callbacks waiting for an activity, for layout and for focus.
package com.onesignal;

import android.app.Activity;

import java.util.concurrent.ConcurrentHashMap;

public class a {
    public static final ConcurrentHashMap d = new ConcurrentHashMap();
    public static final ConcurrentHashMap e = new ConcurrentHashMap();
    public static final ConcurrentHashMap f = new ConcurrentHashMap();

    public Activity b;
}
