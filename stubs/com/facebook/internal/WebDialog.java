// Stand-in for the Facebook SDK's WebDialog (cancel and close steps under the shrunk names a, c). No
// Facebook web dialog is shown on this device.
package com.facebook.internal;

import android.content.DialogInterface;
import android.view.View;

public class WebDialog {
    private WebDialog() {
    }

    public static void a(WebDialog dialog, DialogInterface dialogInterface) {
    }

    public static void c(WebDialog dialog, View view) {
    }
}
