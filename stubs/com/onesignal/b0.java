// Stand-in for a OneSignal SDK class shrunk to com.onesignal.b0, which the app only casts to.
package com.onesignal;

public class b0 {
}
