// Stand-in for the Facebook SDK's DeviceAuthDialog (steps under the shrunk names f, h, i). No device
// sign-in dialog is shown on this device.
package com.facebook.login;

import android.content.DialogInterface;
import android.view.View;

public class DeviceAuthDialog {
    private DeviceAuthDialog() {
    }

    public static void f(DeviceAuthDialog dialog) {
    }

    public static void h(DeviceAuthDialog dialog, DialogInterface dialogInterface, int which) {
    }

    public static void i(DeviceAuthDialog dialog, View view) {
    }
}
